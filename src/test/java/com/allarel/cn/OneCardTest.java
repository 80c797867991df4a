/*
 * Tests the door-card screen OneCardActivity and the face-collection and real-name flows it
 * starts, logged in through TestSupport.login. open builds the screen and waits until the verify
 * status is stored, so every test begins from a loaded status. Flows that cross screens are driven
 * by hand: each started intent is taken from the starting screen's shadow and the next activity is
 * built from it, and results are passed back with receiveResult. The face SDK's liveness screen
 * refuses its licence here, so a capture is injected as the liveness result with the image from
 * png.
 */
package com.allarel.cn;

import static com.allarel.cn.TestSupport.call;
import static com.allarel.cn.TestSupport.latestToast;
import static com.allarel.cn.TestSupport.login;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.activity.FaceActivity;
import com.allarel.cn.activity.FaceCollectionActivity;
import com.allarel.cn.activity.FaceLivenessExpActivity;
import com.allarel.cn.activity.IdCardActivity;
import com.allarel.cn.activity.OneCardActivity;
import com.allarel.cn.activity.RenzhengActivity;
import com.allarel.cn.activity.VerifyActivity;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import app.allarel.cn.R;

/** Door cards (16), face collection (17), real-name verification (18) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OneCardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test's login; the face upload call needs it.
     */
    private String token;

    @Test
    public void doorCardsListCourtsRefreshAndOpenVirtualCard() throws Exception {
        token = login("13800000000");
        OneCardActivity a = open().get();
        // Waits until both courts' rows and their first units are laid out; unit returns null
        // before then.
        assertTrue(waitFor(() -> unit(a, "阳光花园", R.id.type) != null && unit(a, "天河雅苑", R.id.type) != null));
        assertEquals("房主", unit(a, "阳光花园", R.id.type).getText().toString());
        // Uploads a face for this user directly, so the refresh that follows must show it as
        // collected.
        call("user/auth/user/fverify/upload", "token", token, "name", "张三", "face_img", png());
        a.onRefresh();
        // The label and the stored verify status must both show the face as collected, face_verify
        // 1.
        assertTrue(waitFor(() -> "已采集".equals(text(a, R.id.caijizhuangtai)) && AppContext.getVerify(app).getFace_verify() == 1));
        unit(a, "阳光花园", R.id.tv_xunika).performClick();
        // Getting the card shows a success toast and relabels the same button for updating.
        assertTrue(waitFor(() -> "领卡成功".equals(latestToast()) && "更新虚拟卡".equals(unit(a, "阳光花园", R.id.tv_xunika).getText().toString())));
    }

    /** UnitAdapter: a tenant needs real-name, everyone needs a face; with both the request goes out (the stand-in refuses). */
    @Test
    public void openCardChecksRealNameForTenantsAndFace() throws Exception {
        token = login("13800000000");
        OneCardActivity a = open().get();
        assertTrue(waitFor(() -> unit(a, "天河雅苑", R.id.type) != null));
        // Each case is court, real_verify, face_verify and the expected toast; the last case
        // passes both local checks, so its toast is the server's answer.
        Object[][] cases = {{"天河雅苑", 0, 1, "还未完成实名认证"}, {"阳光花园", 1, 0, "还未完成人脸采集"}, {"天河雅苑", 1, 1, "请先完成实名认证"}};
        for (Object[] c : cases) {
            AppContext.setVerify(app, verify((int) c[1], (int) c[2]));
            unit(a, (String) c[0], R.id.tv_xunika).performClick();
            // The expected toast is the failure message, so a failing case names itself.
            assertTrue((String) c[3], waitFor(() -> c[3].equals(latestToast())));
        }
    }

    @Test
    public void verifyStatusShowsEachStateAndStoresIt() throws Exception {
        token = login("13800000000");
        OneCardActivity a = open().get();
        // Pairs of real_verify and face_verify; the shown labels below are in the same order, and
        // 2 shows as in progress for both.
        int[][] states = {{1, 0}, {2, 2}, {0, 1}};
        String[][] shown = {{"已认证", "未采集"}, {"认证中", "认证中"}, {"未认证", "已采集"}};
        for (int i = 0; i < states.length; i++) {
            a.verifyStatus(verify(states[i][0], states[i][1]));
            assertEquals(shown[i][0], text(a, R.id.renzhengzhuangtai));
            assertEquals(shown[i][1], text(a, R.id.caijizhuangtai));
            // verifyStatus also stores the bean, so the stored face value follows each state.
            assertEquals(states[i][1], AppContext.getVerify(app).getFace_verify());
        }
    }

    @Test
    public void faceCollectionNeedsNameAndUploadsTheCapture() throws Exception {
        // A phone unused by the other tests.
        token = login("13700000017");
        OneCardActivity a = open().get();
        a.findViewById(R.id.face_caiji).performClick();
        // Kept so the collection result can be returned to OneCardActivity against this same
        // intent.
        Intent toCollect = shadowOf(a).getNextStartedActivity();
        FaceCollectionActivity collect = Robolectric.buildActivity(FaceCollectionActivity.class, toCollect).setup().get();
        collect.findViewById(R.id.start).performClick();
        assertEquals("输入姓名后开始采集", latestToast());
        // Without a name, only a toast appears and no liveness screen is started.
        assertNull(shadowOf(collect).getNextStartedActivity());
        ((TextView) collect.findViewById(R.id.name)).setText("李四");
        collect.findViewById(R.id.start).performClick();
        Intent toLiveness = shadowOf(collect).getNextStartedActivity();
        assertLicenceRefused(toLiveness);
        // the face SDK's part: a capture
        shadowOf(collect).receiveResult(toLiveness, Activity.RESULT_OK, new Intent().putExtra("bestImage0", png()));
        assertTrue(collect.isFinishing());
        // The collection screen returns code 2, not RESULT_OK, and this is the code
        // OneCardActivity is given.
        assertEquals(2, shadowOf(collect).getResultCode());
        shadowOf(a).receiveResult(toCollect, 2, shadowOf(collect).getResultIntent());
        // The upload answer arrives asynchronously, so the toast and the label are polled.
        assertTrue(waitFor(() -> "采集成功".equals(latestToast()) && "已采集".equals(text(a, R.id.caijizhuangtai))));
    }

    @Test
    public void realNameVerificationFromIdCardToSuccess() throws Exception {
        token = login("13700000018");
        // The controller is kept so the screen can be paused and resumed at the end.
        ActivityController<OneCardActivity> card = open();
        card.get().findViewById(R.id.renzheng).performClick();
        IdCardActivity id = Robolectric.buildActivity(IdCardActivity.class, shadowOf(card.get()).getNextStartedActivity()).setup().get();
        ((TextView) id.findViewById(R.id.edit_name)).setText("王五");
        ((TextView) id.findViewById(R.id.edit_idcard)).setText("11010119900307123X");
        View next = id.findViewById(R.id.next);
        // Next stays disabled until both ID card sides have photos.
        assertFalse(next.isEnabled());
        File photo = new File(app.getCacheDir(), "idcard.png");
        // The PNG is written as a file; png uses NO_WRAP, and Base64.DEFAULT decodes it as well.
        Files.write(photo.toPath(), Base64.decode(png(), Base64.DEFAULT));
        // The property is set while CameraActivity is built for each side and cleared once both
        // are done.
        System.setProperty("idcardcamera.image", photo.getPath());
        for (int side : new int[]{R.id.id_zheng, R.id.id_fan}) {
            id.findViewById(side).performClick();
            Intent toCamera = shadowOf(id).getNextStartedActivity();
            Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
            // The camera's own result code and intent are handed back to the ID screen.
            shadowOf(id).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        }
        System.clearProperty("idcardcamera.image");
        assertTrue(next.isEnabled());
        next.performClick();
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class, shadowOf(id).getNextStartedActivity()).setup().get();
        face.findViewById(R.id.start).performClick();
        Intent toLiveness = shadowOf(face).getNextStartedActivity();
        assertLicenceRefused(toLiveness);
        shadowOf(face).receiveResult(toLiveness, Activity.RESULT_OK, new Intent().putExtra("bestImage0", png()));
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, shadowOf(face).getNextStartedActivity()).setup().get();
        assertEquals("王五", text(verify, R.id.name));
        assertEquals("11010119900307123X", text(verify, R.id.idcard));
        // Both card photos and the face capture must reach VerifyActivity as bitmaps.
        for (int img : new int[]{R.id.img_zheng, R.id.img_fan, R.id.img_face}) {
            assertNotNull(((BitmapDrawable) ((ImageView) verify.findViewById(img)).getDrawable()).getBitmap());
        }
        verify.findViewById(R.id.xiayibu).performClick();
        RenzhengActivity renzheng = Robolectric.buildActivity(RenzhengActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "认证成功!".equals(text(renzheng, R.id.renzhenging)) && "认证成功".equals(latestToast())));
        // Success finishes the three earlier steps of the flow.
        assertTrue(verify.isFinishing() && face.isFinishing() && id.isFinishing());
        // Pausing and resuming makes OneCardActivity show the new state.
        card.pause().resume();
        assertTrue(waitFor(() -> "已认证".equals(text(card.get(), R.id.renzhengzhuangtai))));
    }

    /** The liveness screen behind the face SDK's licence check: refused, it closes without an image. */
    private static void assertLicenceRefused(Intent toLiveness) {
        // Built with setup, the screen has already finished when it is returned, with a cancelled
        // result and no intent.
        FaceLivenessExpActivity liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class, toLiveness).setup().get();
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        assertNull(shadowOf(liveness).getResultIntent());
    }

    /** OneCardActivity once its status has been read from the stand-in. */
    private ActivityController<OneCardActivity> open() throws Exception {
        ActivityController<OneCardActivity> c = Robolectric.buildActivity(OneCardActivity.class).setup();
        // The stored verify status is set only once the status answer is handled, so tests begin
        // with it loaded.
        assertTrue(waitFor(() -> AppContext.getVerify(app) != null));
        return c;
    }

    /** The view with this id in the first unit of the court's row, or null. */
    private static TextView unit(Activity a, String court, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Only rows currently attached to the outer list are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each court row holds its own list of units under the same id as the outer list.
            RecyclerView units = row.findViewById(R.id.recyclerView);
            // A row counts only when its title is the court and it has at least one unit laid out.
            if (court.equals(((TextView) row.findViewById(R.id.title)).getText().toString()) && units.getChildCount() > 0) {
                return units.getChildAt(0).findViewById(id);
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static VerifyStatusBean verify(int real, int face) {
        VerifyStatusBean bean = new VerifyStatusBean();
        bean.setReal_verify(real);
        bean.setFace_verify(face);
        return bean;
    }

    private static String png() {
        // A 32 by 32 red bitmap compressed to PNG and Base64-encoded without line breaks, used
        // both as the face upload and as the bestImage0 extra.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

}
