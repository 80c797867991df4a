package com.allarel.cn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Shared by the tests: the API stand-in, started once per test JVM before the app's first request
 * (the app builds its Retrofit service once), and a bounded wait on the main looper.
 */
public final class TestSupport {
    public static final ApiServer SERVER = startServer();

    private static ApiServer startServer() {
        try {
            ApiServer server = ApiServer.start(0);
            String url = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("api.base.url", url);
            System.setProperty("wx.api.url", url);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or 10 s pass; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    /** Text of the latest toast, plain or utilcode's custom view. */
    public static String latestToast() {
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Logs the phone in at the stand-in (image code, SMS code, phone_login, status), stores token and user, returns the token. */
    public static String login(String phone) throws Exception {
        String id = call("user/auth/captcha").getString("captcha_id");
        id = call("user/auth/sms_captcha", "phone", phone, "vcode", TestSupport.SERVER.captcha(id), "captcha_id", id).getString("captcha_id");
        String token = call("user/auth/phone_login", "phone", phone, "vcode", TestSupport.SERVER.lastSms(phone), "captcha_id", id).getString("token");
        AppContext.setUserInfo(token, call("user/auth/status", "token", token).toJavaObject(UserInfo.class), RuntimeEnvironment.getApplication());
        return token;
    }

    public static JSONObject call(String path, String... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.SERVER.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    private TestSupport() {
    }
}
