/*
 * Checks the session rules under Robolectric. A screen whose request fails with an expired token
 * clears the stored token and user, starts LoginActivity and finishes the other open screens.
 * StringUtil.compareVersions compares versions part by part. BaseObserver sends each response code
 * to its success or error callback and keeps the session. AppContext stores and clears the token,
 * user and court.
 */
package com.allarel.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.BindXiaoquActivity;
import com.allarel.cn.activity.LoginActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Session expiry and the rules of start, update and login: versions, BaseObserver codes, session storage. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    /**
     * Context for AppContext storage and for the shadow queries on started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    static {
        // Touching SERVER runs TestSupport's static setup first, so the local API server and its
        // base-URL properties exist before the app makes its first request.
        TestSupport.SERVER.port();
    }

    /**
     * The user id 7 set here is what sessionStorage reads back.
     */
    private static UserInfo user(String nickname) {
        UserInfo u = new UserInfo();
        u.setUser_id(7);
        u.setNickname(nickname);
        return u;
    }

    /**
     * Builds a response in the shape BaseObserver.onNext receives from the network layer.
     */
    private static <T> BaseResp<T> resp(int code, String message, T data) {
        BaseResp<T> r = new BaseResp<>();
        r.setCode(code);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    @Test
    public void expiredSessionOpensLoginAndClosesOtherScreens() throws Exception {
        // The screens opened below make their first requests with this token, and the assertions
        // expect that to end in the expired-session path.
        AppContext.setUserInfo("expired-token", user("n"), app);
        // WebActivity is opened first, so the test also covers finishing a screen other than the
        // one whose request failed.
        WebActivity other = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
        BindXiaoquActivity screen = Robolectric.buildActivity(BindXiaoquActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The response comes back asynchronously, so this polls the main looper for up to 10 s;
        // the assignment inside the lambda keeps the intent that was found.
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(AppContext.getToken_2(app));
        assertNull(AppContext.getUserInfo(app));
        assertTrue(other.isFinishing() && screen.isFinishing());
    }

    @Test
    public void compareVersions() {
        // Parts compare as numbers: 10 > 9, although "1.10" sorts before "1.9" as text.
        assertTrue(StringUtil.compareVersions("1.10.0", "1.9.2"));
        assertFalse(StringUtil.compareVersions("1.9.2", "1.10.0"));
        assertTrue(StringUtil.compareVersions("2.0", "1.99.99"));
        assertTrue(StringUtil.compareVersions("1.0.1", "1.0"));
        // A missing part does not make the longer version newer ("1.0" against "1.0.0"), and equal
        // versions give false, so the result means strictly newer.
        assertFalse(StringUtil.compareVersions("1.0", "1.0.0"));
        assertFalse(StringUtil.compareVersions("1.0.0", "1.0.0"));
    }

    @Test
    public void baseObserverCodes_successOtherAndTransportErrorKeepSession() {
        AppContext.setUserInfo("token", user("n"), app);
        final List<String> got = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>(app) {
            @Override
            protected void onSuccessResponse(String response) {
                got.add("ok " + response);
            }

            @Override
            protected void onErrorResponse(int code, String errorMsg) {
                got.add(code + " " + errorMsg);
            }
        };
        // Code 0 goes to onSuccessResponse with the data.
        observer.onNext(resp(0, "success", "data"));
        // Any other code goes to onErrorResponse with the server's code and message.
        observer.onNext(resp(1, "图片验证码错误", null));
        // A transport failure arrives as code 401 with the exception's message. The checks below
        // show that this does not count as an expired session.
        observer.onError(new IOException("timeout"));
        assertEquals(Arrays.asList("ok data", "1 图片验证码错误", "401 timeout"), got);
        assertEquals("token", AppContext.getToken_2(app));
        assertEquals("n", AppContext.getUserInfo(app).getNickname());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sessionStorage() {
        AppContext.setUserInfo("t", user("a"), app);
        assertEquals("t", AppContext.getToken_2(app));
        assertEquals(7, AppContext.getUserInfo(app).getUser_id());
        // A null token clears both the token and the user.
        AppContext.setUserInfo(null, user("a"), app);
        assertNull(AppContext.getToken_2(app));
        assertNull(AppContext.getUserInfo(app));

        AppContext.setUserInfo("t", user("a"), app);
        // A null user also clears both.
        AppContext.setUserInfo("t", null, app);
        assertNull(AppContext.getToken_2(app));
        assertNull(AppContext.getUserInfo(app));

        AppContext.setUserInfo("t", user("a"), app);
        // setToken(null) clears only the token, and the user stays.
        AppContext.setToken(null, app);
        assertNull(AppContext.getToken_2(app));
        assertEquals("a", AppContext.getUserInfo(app).getNickname());
        AppContext.setUserInfo(null, app);
        assertNull(AppContext.getUserInfo(app));

        // Nothing is stored for the court until setXiaoqu runs.
        assertNull(AppContext.getXiaoqu(app));
        XiaoquBean.Courts court = new XiaoquBean.Courts();
        court.setCourt_id(5);
        AppContext.setXiaoqu(app, court);
        assertEquals(5, AppContext.getXiaoqu(app).getCourt_id());
    }
}
