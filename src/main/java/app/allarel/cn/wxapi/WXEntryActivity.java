/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a stored user profile.
 * onCreate and onNewIntent both hand the delivering intent to the IWXAPI, which calls back onReq
 * or onResp on this activity. Only an OK SendAuth response goes on to getUserInfo; every other
 * callback finishes the screen. getUserInfo works on a background thread: it exchanges the code
 * for a token JSON, then uses that JSON's access_token and openid to fetch the profile. It saves
 * the raw body and returns to the main thread to post and finish. The static client is shared by
 * every instance.
 */
package app.allarel.cn.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调页面。授权成功后用 code 换取 access_token，再获取用户信息，
 * 存入 "userInfo" 的 "responseInfo" 后发送 "wxlogin" 并关闭；其它回调直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    private static final OkHttpClient client = new OkHttpClient();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent that is not WeChat's callback just closes this screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see the newest callback rather than the intent
        // that first launched the screen.
        setIntent(intent);
        // The result is ignored here, unlike in onCreate, so an unrelated intent leaves the
        // already open screen as it is.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat to the app are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Both checks are needed before the cast, because only a SendAuth response carries a code,
        // and a cancelled or denied authorization has a nonzero errCode.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    /**
     * Runs both requests off the main thread. The user info is saved only when it was received;
     * the "wxlogin" post and finish() then run on the main thread.
     */
    private void getUserInfo(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The inner Runnable can only capture effectively final locals, so this reassigned
                // flag is copied into the final ok below.
                boolean saved = false;
                // WeChat API address, read per login; the default is the local stand-in server.
                String baseUrl = System.getProperty("wx.api.url", "http://127.0.0.1:8080/");
                try {
                    // If the token reply lacks access_token or openid, getString throws
                    // JSONException, so the profile request is never sent and nothing is saved.
                    JSONObject token = new JSONObject(get(baseUrl + "sns/oauth2/access_token?appid=" + APP_ID
                            + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code"));
                    String responseInfo = get(baseUrl + "sns/userinfo?access_token=" + token.getString("access_token")
                            + "&openid=" + token.getString("openid"));
                    // commit() writes synchronously, so the profile is on disk before "wxlogin" is
                    // posted and subscribers can read it at once.
                    getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                            .putString("responseInfo", responseInfo).commit();
                    saved = true;
                } catch (IOException | JSONException e) {
                    // After an IOException or JSONException the screen still closes, but no event
                    // is posted.
                    e.printStackTrace();
                }
                final boolean ok = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            EventBus.getDefault().post("wxlogin");
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String get(String url) throws IOException {
        // try-with-resources closes the response on the return path and when throwing.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status becomes an IOException such as "HTTP 500", so getUserInfo treats it
            // like a network failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
