/*
 * Drives SplashActivity through its permission request, its routing by stored session and its
 * update prompt. splash() grants all permissions and builds the screen. nextScreen() advances the
 * main looper's clock until a screen is started. popupWith() waits for a shown popup that holds a
 * given view. The local API server reports the newest version, so the update test changes it and
 * must restore it for the other tests in the same JVM.
 */
package com.allarel.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.BindXiaoquActivity;
import com.allarel.cn.activity.LoginActivity;
import com.allarel.cn.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.allarel.cn.R;

/** Start and route, and app update. */
@RunWith(RobolectricTestRunner.class)
public class StartAndUpdateTest {
    /**
     * The splash requests these five permissions; the denied case passes results in this same
     * order, with CAMERA first.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    static {
        // Starts the shared API server before any app request, as in the other test classes.
        TestSupport.SERVER.port();
    }

    /**
     * With every permission granted, the splash goes on to its version check and routing instead
     * of stopping at the request.
     */
    private SplashActivity splash() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Runs the main looper (clock included) until the splash starts a screen. */
    private Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> {
            // idleFor moves the looper clock forward 200 ms each round, so delayed posts run; a
            // plain idle would not advance time.
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /**
     * The condition checks the latest popup, so a popup the app shows later replaces the one being
     * waited for.
     */
    private PopupWindow popupWith(int id) throws Exception {
        TestSupport.waitFor(() -> {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void deniedPermissionStays_thenRoutesByStoredSession() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With CAMERA denied, the splash still requests all five permissions at once.
        assertEquals(5, shadowOf(denied).getLastRequestedPermission().requestedPermissions.length);
        // Consumes the activity started for the request, so the later null check sees only
        // routing.
        shadowOf(app).getNextStartedActivity();     // the system's permission dialog
        // Request code 1, with CAMERA denied and the other four granted.
        denied.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        assertEquals(app.getString(R.string.error_system_permission), TestSupport.latestToast());
        assertNull(ShadowDialog.getLatestDialog());     // no request (it would show the loading dialog)
        // Even after 5 s of looper time, the denied splash starts nothing and stays open.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(denied.isFinishing());

        // no token -> login; token without court -> court binding; token and court -> main
        Class<?>[] expected = {LoginActivity.class, BindXiaoquActivity.class, MainActivity.class};
        // The stored session builds up across passes, so this order matters: pass 1 has no token,
        // pass 2 adds a token, and pass 3 adds an empty Courts while the token is kept.
        for (Class<?> screen : expected) {
            if (screen == BindXiaoquActivity.class) {
                AppContext.setToken("t", app);
            } else if (screen == MainActivity.class) {
                AppContext.setXiaoqu(app, new XiaoquBean.Courts());
            }
            SplashActivity activity = splash();
            assertEquals(screen.getName(), nextScreen().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void newerVersion_downloadRejectsForeignPackage_cancelClosesSplash() throws Exception {
        // "1.10.0" is newer than the app's version under part-by-part comparison, so the splash
        // shows its update prompt.
        TestSupport.SERVER.setVersion("1.10.0");
        try {
            SplashActivity activity = splash();
            // the package is gone when the download starts: the progress closes and the prompt asks again
            PopupWindow ask = popupWith(R.id.download);
            // Changing the server's version before the click leaves no package for 1.10.0 when the
            // download asks for it.
            TestSupport.SERVER.setVersion("1.10.1");
            ask.getContentView().findViewById(R.id.download).performClick();
            PopupWindow progress = shadowOf(app).getLatestPopupWindow();
            assertTrue(TestSupport.waitFor(() -> "下载失败".equals(TestSupport.latestToast())));
            assertFalse(progress.isShowing());
            // The package is back, so the second download runs to 100%, but verification fails.
            // The file under Download is not kept, no install screen starts and the splash stays
            // open.
            TestSupport.SERVER.setVersion("1.10.0");
            popupWith(R.id.download).getContentView().findViewById(R.id.download).performClick();
            File apk = new File(Environment.getExternalStorageDirectory(), "Download/1.10.0.apk");
            assertTrue(TestSupport.waitFor(() -> "安装包校验失败".equals(TestSupport.latestToast())));
            assertEquals("正在下载100%", ((TextView) progress.getContentView().findViewById(R.id.as_textviewProgress)).getText());
            assertFalse(apk.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(activity.isFinishing());

            // A fresh splash: its cancel button closes the prompt and finishes the splash.
            SplashActivity other = splash();
            ask = popupWith(R.id.quxiao);
            ask.getContentView().findViewById(R.id.quxiao).performClick();
            assertFalse(ask.isShowing());
            assertTrue(other.isFinishing());
        } finally {
            // SERVER is shared by the whole JVM, so restoring the app's own version keeps later
            // tests from getting the update prompt.
            TestSupport.SERVER.setVersion(AppContext.versionName);
        }
    }
}
