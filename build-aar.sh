#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR dependency to target/aar/main-aars/<g>.<a>-<v>.aar (compile/runtime scope)
# and target/aar/test-aars/ (test-only scope).
#
#  0. unzips each AAR into target/aar/{main,test}/<g>.<a>-<v>/
#  1. collects classes.jar + libs/*.jar of every AAR -> target/aar/aar-classpath.properties
#     (read back into the Maven session by properties-maven-plugin)
#  2. runs aapt (v1) once over app res + every AAR's res, generating final-id R.java for the
#     app package and every AAR package (--extra-packages), and the resource apk (-F)
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric
set -euo pipefail

BASEDIR=$1                  # ${project.basedir}
TARGET=$2                   # ${project.build.directory}
TEST_CLASSES=$3             # ${project.build.testOutputDirectory}
APP_PACKAGE=$4              # manifest package, e.g. app.allarel.cn
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_DIR=$TARGET/aar
GEN_R=$TARGET/generated-sources/r
OUT=$TARGET/robolectric
RES_APK=$OUT/resources.ap_
MERGED_ASSETS=$OUT/assets

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install -y android-framework-res)" >&2; exit 1; }

rm -rf "$GEN_R" "$OUT"
mkdir -p "$GEN_R" "$OUT" "$MERGED_ASSETS" "$TEST_CLASSES/com/android/tools"

# 0. unzip the AARs (fresh each build)
for scope in main test; do
  rm -rf "${AAR_DIR:?}/$scope"; mkdir -p "$AAR_DIR/$scope"
  [ -d "$AAR_DIR/$scope-aars" ] || continue
  for a in "$AAR_DIR/$scope-aars"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    unzip -q -o "$a" -d "$AAR_DIR/$scope/$n"
  done
done

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

main_jars=(); test_jars=(); res_args=(); pkgs=()
for scope in main test; do
  [ -d "$AAR_DIR/$scope" ] || continue
  for d in "$AAR_DIR/$scope"/*/; do
    d=${d%/}
    jars=()
    [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
    if [ -d "$d/libs" ]; then
      while IFS= read -r j; do jars+=("$j"); done < <(find "$d/libs" -name '*.jar' | sort)
    fi
    if [ "$scope" = main ]; then
      main_jars+=(${jars[@]+"${jars[@]}"})
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
      if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$MERGED_ASSETS/"; fi
      pkg=$(manifest_package "$d/AndroidManifest.xml")
      # every AAR package gets an R class (a library's R may also name its dependencies' resources)
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then pkgs+=("$pkg"); fi
    else
      test_jars+=(${jars[@]+"${jars[@]}"})
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then echo "WARN: test-scope AAR $d has res/ (ignored)" >&2; fi
    fi
  done
done
if [ -d "$APP_ASSETS" ]; then cp -r "$APP_ASSETS/." "$MERGED_ASSETS/"; fi

extra=$(printf '%s\n' ${pkgs[@]+"${pkgs[@]}"} | sort -u | paste -sd: -)

# App res first: with aapt v1 the first -S wins; --auto-add-overlay lets libraries add new resources.
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" ${res_args[@]+"${res_args[@]}"} \
  -A "$MERGED_ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_R" \
  ${extra:+--extra-packages "$extra"} \
  -F "$RES_APK"
{ set +x; } 2>/dev/null

join() { local IFS=$1; shift; echo "$*"; }
all_jars=(${main_jars[@]+"${main_jars[@]}"} ${test_jars[@]+"${test_jars[@]}"})
cat > "$AAR_DIR/aar-classpath.properties" <<EOF
aar.compile.classpath=$(join : ${main_jars[@]+"${main_jars[@]}"})
aar.test.classpath=$(join : ${all_jars[@]+"${all_jars[@]}"})
aar.surefire.classpath=$(join , ${all_jars[@]+"${all_jars[@]}"})
EOF

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$MERGED_ASSETS
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
EOF

echo "build-aar.sh: ${#main_jars[@]} main jars, ${#test_jars[@]} test jars, R packages: $APP_PACKAGE:$extra"
