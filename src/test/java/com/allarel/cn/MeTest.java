/*
 * Checks the Me page inside MainActivity and the screens it opens, the payment screens, and WeChat
 * sharing with no WeChat app installed. The Me test logs in through TestSupport.login, stores a
 * court and an empty verify status, opens the fourth tab and clicks each entry, and next checks
 * the screen each click starts. Logout is checked last because it clears the token, user, verify
 * status and court that the earlier clicks rely on.
 */
package com.allarel.cn;

import static com.allarel.cn.TestSupport.latestToast;
import static com.allarel.cn.TestSupport.login;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.FaceCollectionActivity;
import com.allarel.cn.activity.LoginActivity;
import com.allarel.cn.activity.OneCardActivity;
import com.allarel.cn.activity.PaySuccessActivity;
import com.allarel.cn.activity.PaymentActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.allarel.cn.R;

/** Me page (15), payment screens (19), sharing to WeChat (20). */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mePageShowsUserOpensPagesPaysAndLogsOut() throws Exception {
        String token = login("13900000000");
        // A court with id 1, parsed from JSON the way the app stores it.
        AppContext.setXiaoqu(app, JSON.parseObject("{\"court_id\":1,\"court_title\":\"阳光花园\"}", XiaoquBean.Courts.class));
        AppContext.setVerify(app, new VerifyStatusBean());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        // Idling the main looper runs the tab switch's fragment transaction, so MeFragment exists
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get().getView();
        assertEquals("用户0000", ((TextView) me.findViewById(R.id.name)).getText().toString());
        // Every web page gets this query; with token T and user id 5 it reads
        // ?token=T&user_id=5&app_id=3&sign=android.
        String query = "?token=" + token + "&user_id=" + AppContext.getUserInfo(app).getUser_id() + "&app_id=3&sign=android";
        Object[][] pages = {{R.id.fangchan, "my_house"}, {R.id.zhuhu, "my_family"}, {R.id.zuhu, "my_tenant"}};
        for (Object[] page : pages) {
            me.findViewById((int) page[0]).performClick();
            assertEquals("https://cdn.community.example/webview/" + page[1] + ".html" + query, next(main, WebActivity.class).getStringExtra("url"));
        }
        me.findViewById(R.id.yikatong).performClick();
        next(main, OneCardActivity.class);
        me.findViewById(R.id.face_caiji).performClick();
        next(main, FaceCollectionActivity.class);
        me.findViewById(R.id.message1).performClick();
        // This entry only shows a toast; no screen is started.
        assertEquals("正常调起支付", latestToast());
        me.findViewById(R.id.logout).performClick();
        // Logging out opens LoginActivity, finishes MainActivity and clears all four stored
        // values.
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(AppContext.getToken_2(app));
        assertNull(AppContext.getUserInfo(app));
        assertNull(AppContext.getVerify(app));
        assertNull(AppContext.getXiaoqu(app));
    }

    @Test
    public void paymentShowsFailurePopupForThreeSecondsAndBackCloses() {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        pay.findViewById(R.id.payment).performClick();
        // The popup is the latest one the application recorded, and its first child holds the
        // text.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("支付失败", ((TextView) ((ViewGroup) popup.getContentView()).getChildAt(0)).getText().toString());
        // Still showing at 2 seconds and gone at 3.5 seconds, so it is dismissed between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(popup.isShowing());
        // The back view finishes each payment screen.
        pay.findViewById(R.id.web_back).performClick();
        assertTrue(pay.isFinishing());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        success.findViewById(R.id.web_back).performClick();
        assertTrue(success.isFinishing());
    }

    /** Without WeChat only the toast; the sending branch needs WeChat's app, absent here. */
    @Test
    public void shareWebWithoutWeChatToasts() throws Exception {
        AppContext.shareWeb(app, "wx0000000000000000", "https://cdn.community.example/webview/news.html", "标题", "描述", "");
        assertTrue(waitFor(() -> "您还没有安装微信".equals(latestToast())));
    }

    /** The next started screen, which must be of this class. */
    private static Intent next(MainActivity main, Class<?> screen) {
        // Read from the activity's own shadow without waiting, because these clicks start screens
        // synchronously.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
