/*
 * Startup screen that asks for runtime permissions, asks the presenter for update information, and
 * then either offers an in-app APK update or routes the user by stored login state after three
 * seconds. init fixes the window insets, builds the two popups and the request map, then requests
 * any missing permissions. The presenter call is made only once every requested permission is
 * granted, or straight away below Android 6.0. The presenter answers through Update, which either
 * shows the update prompt or schedules next. Accepting the prompt downloads the APK and checks
 * that its package name and signatures match this app; only then is it handed to the system
 * installer.
 */
package com.allarel.cn.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import app.allarel.cn.R;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.UpdateBean;
import com.allarel.cn.MainActivity;
import com.allarel.cn.contract.UpdateContract;
import com.allarel.cn.presenter.UpdatePresenter;
import com.allarel.cn.utils.CommonPopupWindow;
import com.allarel.cn.utils.OkHttpUtil;
import com.allarel.cn.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseMvpActivity<UpdatePresenter> implements UpdateContract.UpdateView {

    /**
     * Request parameters for the update check. They are built once in init and reused unchanged
     * for every mPresenter.Update call, including the one made after the permission dialog.
     */
    private Map<String, Object> map;

    /**
     * Created with the activity on the main thread, so both runnables posted to it run on the UI
     * thread. onDestroy removes pending run callbacks through it.
     */
    private Handler handler = new Handler();

    private CommonPopupWindow popupWindow;
    /**
     * Second popup, which shows download progress. Its initView supplies textViewProgress and
     * progressView.
     */
    private CommonPopupWindow popupWindowdonwload;

    private TextView textViewProgress;
    private ProgressBar progressView;

    private String[] permission;
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private static final int PERMISSION_REQUESTCODE = 1;

    /**
     * Latest percentage and byte count, written by the download callback and read by progressRun.
     * progressRun shows whatever values are current when it runs, not the ones present when it was
     * posted.
     */
    private int progressf;
    private long currentf;

    private UpdateBean updateBean;

    /**
     * Posted with a 3000 ms delay from Update when no update prompt is shown. onDestroy removes it
     * so navigation does not fire after the screen is gone.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            // The bar's max is the total byte count set in onProgress. For a total of 4,000,000
            // and a current of 1,000,000, the bar fills a quarter while the text shows the
            // reported percentage.
            progressView.setProgress((int) currentf);
            textViewProgress.setVisibility(View.VISIBLE);
            textViewProgress.setText("正在下载" + progressf + "%");
        }
    };
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(mContext, this);
    }

    @Override
    protected void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // On Lollipop and later, this listener keeps the left, right and bottom system insets
            // but sets the top one to 0. The layout therefore extends under the status bar, which
            // the next lines make transparent.
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    insets = v.onApplyWindowInsets(insets);
                    return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                            0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                }
            });
            // Makes the system dispatch insets again so the listener applies to the current
            // layout, not only to later changes.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        // The popups must exist before any Update call, because Update and updateApk show them.
        ininPop();
        map = new HashMap<>();
        map.put("category", "android");
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", "");
        map.put("token", "");
        permission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list is rebuilt each time so that only permissions still missing are requested.
            mPermissionList.clear();//清空没有通过的权限
            //逐个判断你要的权限是否已经通过
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission[i]);//添加还未授予的权限
                }
            }
            //申请权限
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                // Only the missing permissions are requested. The answer arrives in
                // onRequestPermissionsResult, which makes the update call.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), PERMISSION_REQUESTCODE);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                mPresenter.Update(map);
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态申请权限
            mPresenter.Update(map);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUESTCODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    // A single denied permission shows a toast and returns, so neither the update
                    // check nor navigation happens from here.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showToast(R.string.error_system_permission);
                        return;
                    }
                }
                //全部权限通过，可以进行下一步操作。。。
                mPresenter.Update(map);
            } else {
                // An empty grant array, which the platform delivers when the request is cancelled,
                // still goes on to the update check.
                mPresenter.Update(map);
            }

        }
    }

    /**
     * Picks the first screen from stored state. No token leads to LoginActivity; a token with
     * AppContext.getXiaoqu returning null leads to BindXiaoquActivity; otherwise MainActivity
     * opens. The splash finishes in each branch, but an exception is only printed and leaves it
     * open.
     */
    public void next() {
        try {
            String token = AppContext.getToken_2(mContext);
            Log.e("token", token + "++++");
            if (token == null) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else {
                //token存在并没有小区id则跳转到小区地址选择页面
                if (AppContext.getXiaoqu(mContext) == null) {
                    startActivity(new Intent(SplashActivity.this, BindXiaoquActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗
     */
    private void updateApk() {
        // Dims the activity window to 0.3 alpha behind the progress popup. The popup's dismiss
        // listener restores full alpha.
        popupWindowdonwload.showAtLocation(getWindow().getDecorView(), 256, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        textViewProgress.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // The path depends only on the version name. A version name of 2.1.0 gives
        // Download/2.1.0.apk under external storage, so a repeated download of the same version
        // writes to the same file.
        final String fileSavePath = SplashActivity.getSaveFilePath(updateBean.getUrl(), updateBean.getVer_name());
        OkHttpUtil.getInstance().donwloadFile(updateBean.getUrl(), fileSavePath, new OkHttpUtil.XLoadingCallBack() {
            @Override
            public void onProgress(int progress, long total, long current, boolean done) {
                progressView.setMax((int) total);
                progressf = progress;
                currentf = current;
                // Posting progressRun instead of touching the views here keeps view changes on the
                // handler's UI thread. The zero delay simply queues it.
                handler.postDelayed(progressRun, 0);
            }

            @Override
            public void onSuccess(Object o) {
                // The file is installed only if its package name and signature set match the
                // running app. Otherwise it is deleted and a toast is shown.
                if (isSignedLikeThisApp(fileSavePath)) {
                    install(fileSavePath);
                } else {
                    new File(fileSavePath).delete();
                    showToast("安装包校验失败");
                }
            }

            @Override
            public void onFail(String failMsg) {
                showToast(failMsg);
                // Closes the progress popup and asks again, so the user can retry or cancel.
                popupWindowdonwload.getPopupWindow().dismiss();
                // The prompt is shown again only while the activity is alive, so a popup is never
                // attached to a destroyed window.
                if (!isDestroyed()) {
                    Update(updateBean);
                }
            }
        });

    }


    /**
     * 安装apk
     */
    private void install(String fileSavePath) {
        File apkFile = new File(fileSavePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7.0 a file URI cannot be shared with another app, so the APK is exposed
            // through a FileProvider. Its authority is the package name plus ".fileprovider".
            Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 检查安装包的包名和签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        // Reads the archive's package info with GET_SIGNATURES and compares it with the installed
        // package.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // Fails at once for a file that cannot be parsed, carries no signatures, or declares
        // another package name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter but any extra or missing
            // signature fails. For example, installed {A} against archive {A, B} returns false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getSaveFilePath(String url, String ver_name) {
        String downloadDir = Environment.getExternalStorageDirectory() + "/Download/";
        String fileName = ver_name + ".apk";
        return downloadDir + fileName;
    }

    /**
     * 初始化   获取视图
     */
    private void ininPop() {
        // Update prompt. The download button dismisses it and starts updateApk. The cancel button
        // dismisses it and finishes the activity without opening any other screen.
        popupWindow = new CommonPopupWindow(this, R.layout.item_genxin, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView tvQuxiao = view.findViewById(R.id.quxiao);
                TextView tvDownload = view.findViewById(R.id.download);
                tvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        updateApk();
                    }
                });
                tvQuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        finish();
                    }
                });
            }

            @Override
            protected void initEvent(View view) {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                final PopupWindow popupWindow = getPopupWindow();
                // Not focusable and not outside-touchable, so taps outside the prompt do not close
                // it.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                // Undoes the 0.3 dimming applied by Update or updateApk whenever the popup closes,
                // by any path.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });

            }
        };
        // Progress popup. It has no buttons and is dismissed only on download failure or in
        // onDestroy.
        popupWindowdonwload = new CommonPopupWindow(this, R.layout.item_donwload, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                // These fields are null until this runs, and updateApk and progressRun both use
                // them.
                textViewProgress = view.findViewById(R.id.as_textviewProgress);
                progressView = view.findViewById(R.id.as_progress);

            }

            @Override
            protected void initEvent(View view) {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                final PopupWindow popupWindow = getPopupWindow();
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a pending delayed next() from starting another activity after this one is
        // destroyed.
        handler.removeCallbacks(run);
        // Dismissing both popups also runs their dismiss listeners, which restore the window
        // alpha.
        popupWindow.getPopupWindow().dismiss();
        popupWindowdonwload.getPopupWindow().dismiss();
    }

    @Override
    public void Update(UpdateBean bean) {
        // Stored so updateApk and the failure retry can reuse its URL and version name.
        updateBean = bean;
        // StringUtil.compareVersions, given the server's version name and AppContext.versionName,
        // decides whether the prompt appears. On true, navigation waits for the user's choice in
        // the prompt.
        if (StringUtil.compareVersions(bean.getVer_name(), AppContext.versionName)) {
            popupWindow.showAtLocation(getWindow().getDecorView(), 256, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        } else {
            // Otherwise the splash stays for 3 seconds before next() routes the user.
            handler.postDelayed(run, 3 * 1000);
        }
    }

}
