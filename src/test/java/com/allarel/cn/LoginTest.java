/*
 * Drives the login screens end to end against TestSupport's SERVER: phone login with a captcha and
 * an SMS code, the local and server error answers, the agreement and privacy pages, WeChat login,
 * and binding a phone to a WeChat account. The captchaOf helper reads the captcha code from SERVER
 * by the screen's private img_token, and SERVER.lastSms supplies the SMS code. Each screen started
 * through start is recorded so destroyScreens can tear it down after the test. nextScreen waits
 * for the next recorded activity start, consumes it and checks its class, so each test asserts its
 * screens in the order they open.
 */
package com.allarel.cn;

import static com.allarel.cn.TestSupport.SERVER;
import static com.allarel.cn.TestSupport.latestToast;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.BindPhone1Activity;
import com.allarel.cn.activity.BindPhone2Activity;
import com.allarel.cn.activity.BindXiaoquActivity;
import com.allarel.cn.activity.LoginActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.fragment.MeFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.allarel.cn.R;
import app.allarel.cn.wxapi.WXEntryActivity;

/** Phone login, the agreement and privacy pages, WeChat login, binding a phone, and the login error answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by start, kept so destroyScreens can destroy it after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        // Reading SERVER here initializes TestSupport and its SERVER when this class loads, before
        // any test makes a request.
        TestSupport.SERVER.port();
    }

    /** Destroys the screens, so none stays subscribed to EventBus for later tests. */
    @After
    public void destroyScreens() {
        // Destroying runs each screen's teardown; clearing the list keeps a later call, such as
        // the one inside a test, from destroying the same screen twice.
        for (ActivityController<?> c : controllers) {
            c.destroy();
        }
        controllers.clear();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist and
        // are clickable on return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private Intent nextScreen(Class<?> expected) throws Exception {
        // A one-slot array because the lambda can only assign through an effectively final
        // reference.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order and a later check for null sees only starts made after it.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String field(Object o, String name) throws Exception {
        // getDeclaredField only finds fields declared on the object's own class, not on
        // superclasses, and the value is cast to String.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }

    /** Waits for the captcha image and returns the code it shows (the user reads it off the image). */
    private String captchaOf(Activity a) throws Exception {
        ImageView image = a.findViewById(R.id.image_code);
        // Both must be set: the image shows the code, but SERVER looks the code up by img_token,
        // which a fresh image replaces.
        assertTrue(waitFor(() -> image.getDrawable() != null && field(a, "img_token") != null));
        return SERVER.captcha(field(a, "img_token"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private boolean toast(String text) throws Exception {
        // Polled rather than read once, because these toasts come after a server answer that
        // arrives asynchronously.
        return waitFor(() -> text.equals(latestToast()));
    }

    /** WeChat's part: its auth answer delivered to the app's WXEntryActivity. */
    private void weChatAnswers(String code) {
        // Only create() is run, enough for onResp to handle the answer as if WeChat had returned
        // it with this code.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        wx.onResp(resp);
    }

    private void assertWebPage(String url) throws Exception {
        // Starts WebActivity with the intent the previous screen actually fired, then checks the
        // URL its WebView last loaded.
        WebActivity web = start(WebActivity.class, nextScreen(WebActivity.class));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void phoneLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        String phone = "13700000003";
        type(login, R.id.passwordlogin_phone, phone);
        type(login, R.id.passwordlogin_imgcode, captchaOf(login));
        // Requesting the SMS needs the phone and the captcha typed above.
        click(login, R.id.textCode);
        assertTrue(toast("验证码发送成功"));
        TextView getCode = login.findViewById(R.id.textCode);
        // After sending, the button is disabled and shows a counting-down label.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("\\(\\d+\\)秒后重新获取"));
        // Advancing the main looper clock by 61 seconds runs the countdown out, so the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());

        type(login, R.id.sms_code, SERVER.lastSms(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login);
        nextScreen(BindXiaoquActivity.class);
        assertNotNull(AppContext.getToken_2(app));
        // The expected nickname carries the phone's last four digits, 0003.
        assertEquals("用户0003", AppContext.getUserInfo(app).getNickname());
    }

    @Test
    public void loginErrorAnswers() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        String first = captchaOf(login);
        Drawable firstImage = ((ImageView) login.findViewById(R.id.image_code)).getDrawable();
        // These first checks are local: the toast is there right after the click, so latestToast
        // is read once instead of polled.
        click(login, R.id.login);
        assertEquals("请输入正确的手机号", latestToast());
        click(login, R.id.textCode);
        assertEquals("手机号不能为空", latestToast());
        String phone = "13700000013";
        type(login, R.id.passwordlogin_phone, phone);
        click(login, R.id.login);
        // With a phone entered, login still stops because the agreement checkbox is unchecked.
        assertEquals("请同意安居宝服务协议和隐私条款", latestToast());

        String token = field(login, "img_token");
        // Appending "0" makes the captcha wrong, so SERVER refuses the SMS request.
        type(login, R.id.passwordlogin_imgcode, first + "0");
        click(login, R.id.textCode);
        assertTrue(toast("验证码发送失败"));
        assertTrue(waitFor(() -> !token.equals(field(login, "img_token"))));
        assertNotEquals(firstImage, ((ImageView) login.findViewById(R.id.image_code)).getDrawable());

        type(login, R.id.passwordlogin_imgcode, captchaOf(login));
        click(login, R.id.textCode);
        assertTrue(toast("验证码发送成功"));
        // A wrong SMS code: the server refuses, no token is stored and no screen is started.
        type(login, R.id.sms_code, SERVER.lastSms(phone) + "0");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login);
        assertTrue(toast("短信验证码错误"));
        assertNull(AppContext.getToken_2(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyPages() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.xieyi);
        assertWebPage("https://docs.example/webview/doc_protocol.html");

        UserInfo user = new UserInfo();
        // A stored user with token "t" lets MeFragment set itself up inside a plain host activity.
        AppContext.setUserInfo("t", user, app);
        AppCompatActivity host = start(AppCompatActivity.class, null);
        // commitNow attaches the fragment synchronously, so R.id.privacy is findable on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MeFragment.newInstance()).commitNow();
        shadowOf(app).getNextStartedActivity();     // MeFragment's permission request
        click(host, R.id.privacy);
        assertWebPage("https://cdn.community.example/webview/doc_protocol.html");
    }

    @Test
    public void weChatLogin_unknownAccountBindsPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // No WeChat app is installed under the test, so the button only shows a toast.
        click(login, R.id.wxlogin);
        assertEquals("没有安装微信客户端", latestToast());

        weChatAnswers("wx-code-5");
        // An unknown WeChat account goes to phone binding, with a non-empty oauth_token in the
        // intent.
        Intent bind = nextScreen(BindPhone1Activity.class);
        assertFalse(bind.getStringExtra("oauth_token").isEmpty());
        // Mode 0 is MODE_PRIVATE; the stored WeChat answer must include a unionid.
        String info = app.getSharedPreferences("userInfo", 0).getString("responseInfo", "");
        assertTrue(info.contains("\"unionid\""));
    }

    @Test
    public void bindPhone_thenWeChatLoginKnowsTheAccount() throws Exception {
        // A court is stored first; phoneLogin, with none stored, ends on BindXiaoquActivity, while
        // this flow ends on MainActivity.
        AppContext.setXiaoqu(app, new XiaoquBean.Courts());
        // The login screen is started before the answer is delivered, as in the unknown-account
        // test.
        start(LoginActivity.class, null);
        weChatAnswers("wx-code-6");
        BindPhone1Activity step1 = start(BindPhone1Activity.class, nextScreen(BindPhone1Activity.class));
        String phone = "13700000006";
        type(step1, R.id.passwordlogin_phone, phone);
        type(step1, R.id.passwordlogin_imgcode, captchaOf(step1));
        click(step1, R.id.next);
        BindPhone2Activity step2 = start(BindPhone2Activity.class, nextScreen(BindPhone2Activity.class));
        TextView resend = step2.findViewById(R.id.textCode);
        // The resend button starts disabled: the countdown begins when step 2 opens.
        assertFalse(resend.isEnabled());
        String firstSms = field(step2, "sms_token");
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        click(step2, R.id.textCode);
        // After the countdown, resending yields a new sms_token and disables the button again.
        assertTrue(waitFor(() -> !firstSms.equals(field(step2, "sms_token")) && !resend.isEnabled()));

        type(step2, R.id.v_main_VerificationCodeEditText, SERVER.lastSms(phone));
        click(step2, R.id.band);
        nextScreen(MainActivity.class);
        // Binding finishes both binding steps along with opening MainActivity.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        assertNotNull(AppContext.getToken_2(app));
        assertNotNull(AppContext.getUserInfo(app));

        // WeChat login, known account: the same WeChat user now takes the phone-login path
        destroyScreens();
        // Clearing the stored user logs out, so the second WeChat answer with the same code must
        // log in again.
        AppContext.setUserInfo(null, null, app);
        LoginActivity login = start(LoginActivity.class, null);
        weChatAnswers("wx-code-6");
        nextScreen(MainActivity.class);
        assertTrue(login.isFinishing());
        assertNotNull(AppContext.getToken_2(app));
        assertNotNull(AppContext.getUserInfo(app));
    }
}
