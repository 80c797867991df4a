/*
 * Runs the login screen, where the user signs in either with a phone number and SMS code or
 * through WeChat authorization; LoginPresenter makes the requests and answers through the view
 * callbacks here. Startup fetches an image captcha, and its id (img_token) must go with the
 * request for an SMS code. The SMS reply's id (sms_token) then goes with the phone login. After a
 * phone login or a logged-in OAuth reply, the token is stored and user status is requested; the
 * status reply stores the user info and opens either community binding or the main screen. WeChat
 * results arrive as an EventBus string message, and the profile is read back from
 * SharedPreferences.
 */
package com.allarel.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.allarel.cn.R;

import butterknife.Bind;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.WXLoginBean;
import com.allarel.cn.MainActivity;
import com.allarel.cn.contract.LoginContract;
import com.allarel.cn.presenter.LoginPresenter;
import com.allarel.cn.utils.CommonPopupWindow;
import com.allarel.cn.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, LoginContract.LoginView {

    @Bind(R.id.login)
    ImageView login;
    @Bind(R.id.image_code)
    ImageView imageView;
    @Bind(R.id.passwordlogin_phone)
    EditText editText_phone;
    @Bind(R.id.passwordlogin_imgcode)
    EditText editText_imgcode;
    @Bind(R.id.textCode)
    TextView textView_code;
    @Bind(R.id.xieyi)
    TextView xieyi;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.wxlogin)
    LinearLayout wxlogin;
    @Bind(R.id.sms_code)
    EditText editText_smscode;
    /**
     * Resend countdown, created by time() after each successful SMS request. It is kept so that
     * the phone login reply and onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * Request map used only for the WeChat OAuth call, and cleared before each fill. The click
     * handlers build their own local maps instead.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Captcha id of the image currently shown. It is sent as captcha_id when an SMS code is
     * requested and replaced whenever a new image loads.
     */
    private String img_token;
    /**
     * Captcha id from the last successful SMS send. It is sent as captcha_id with the phone login
     * and is null until an SMS send succeeds.
     */
    private String sms_token;
    private IWXAPI api;
    private CommonPopupWindow popupWindow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(mContext, this);
    }


    /**
     * Creates the WeChat API handle and registers the app id. It must run before the wxlogin
     * click, which calls api.isWXAppInstalled().
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void init() {
        // regToWx runs before the listeners are set, so api exists by the time the wxlogin
        // listener can fire.
        regToWx();
        initpop();
        login.setOnClickListener(this);
        imageView.setOnClickListener(this);
        textView_code.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        wxlogin.setOnClickListener(this);
        // Loads the first image captcha, so img_token is set before the user can request an SMS
        // code.
        mPresenter.getLoginStringCode();
        // Pairs with the unregister in onDestroy; onGetMessage receives messages only between the
        // two calls.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_code:
                // Tapping the image fetches a new captcha, which replaces both the picture and
                // img_token.
                mPresenter.getLoginStringCode();
                break;
            case R.id.login: {
                String phone = editText_phone.getText().toString();
                String smsCode = editText_smscode.getText().toString().trim();
                // Only an empty phone is rejected here. The SMS code may be empty, and it is
                // trimmed while the phone is not.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                } else if (!checkBox.isChecked()) {
                    Toast.makeText(mContext, "请同意安居宝服务协议和隐私条款", Toast.LENGTH_LONG).show();
                    return;
                }
                // user_id and token are sent empty because no session exists yet. Every request
                // map built in this file carries app_id 3 and sign "android".
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("vcode", smsCode);
                map.put("captcha_id", sms_token);
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", "");
                map.put("token", "");
                mPresenter.phone_login(map);
                break;
            }
            case R.id.textCode: {
                String phone = editText_phone.getText().toString();
                String code = editText_imgcode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The typed image-captcha text and img_token go with the phone number, so the SMS
                // request is tied to the captcha currently shown.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("vcode", code);
                map.put("captcha_id", img_token);
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", "");
                map.put("token", "");
                mPresenter.sms_captcha(map);
                break;
            }
            case R.id.xieyi:
                WebActivity.startWebView(mContext, "", "https://docs.example/webview/doc_protocol.html");
                break;
            case R.id.wxlogin:
                // Without the client installed, no request is sent. Otherwise SendAuth asks for
                // the snsapi_userinfo scope; nothing comes back here, and the 'wxlogin' branch of
                // onGetMessage picks up the stored profile.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "没有安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;


        }

    }

    /**
     * Stops the resend countdown and frees the send-code label. The token is stored before
     * status() so later calls can read it from AppContext.
     */
    @Override
    public void phone_login(Phone_loginBean bean) {
        // cancel stops the ticks but does not call onFinish, so onFinish is called directly to
        // re-enable the send-code label and restore its text.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        //成功之后拿到token 获取个人信息
        AppContext.setToken(bean.getToken(), mContext);
        // The user_id and token from the login reply identify the new session for the status
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        map.put("token", bean.getToken());
        map.put("app_id", 3);
        map.put("sign", "android");
        mPresenter.status(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        // 'finish' closes this screen. The method does not return after it, so the 'wxlogin' test
        // still runs but cannot match the same message.
        if (message.equals("finish")) {
            finish();
        }

        if (message.equals("wxlogin")) {
            //微信登录成功之后 获取授权返回信息
            map.clear();
            // The profile JSON is read from the "userInfo" preferences under "responseInfo". The
            // empty default skips the request entirely.
            SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            String responseInfo = preferences.getString("responseInfo", "");
            if (!responseInfo.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(responseInfo);
                    String nickname = json.getString("nickname");
                    // sex is read as a string and sent as an int; for example, "1" becomes 1.
                    int sex = Integer.parseInt(json.getString("sex"));
                    String city = json.getString("city");
                    // privilege is copied element by element into a String[] of the same length;
                    // for example, ["a","b"] gives a two-element array.
                    JSONArray array = json.getJSONArray("privilege");
                    String[] privilege = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        privilege[i] = array.getString(i);
                    }
                    String country = json.getString("country");
                    String unionid = json.getString("unionid");
                    String openid = json.getString("openid");
                    String headimgurl = json.getString("headimgurl");
                    String province = json.getString("province");
                    map.put("nickname", nickname);
                    map.put("sex", sex);
                    map.put("city", city);
                    map.put("privilege", privilege);
                    map.put("country", country);
                    map.put("unionid", unionid);
                    map.put("openid", openid);
                    map.put("headimgurl", headimgurl);
                    map.put("province", province);
                    map.put("app_id", 3);
                    map.put("sign", "android");
                    map.put("user_id", "");
                    map.put("token", "");
                    mPresenter.OAuthLogin(map);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }

    }

    @Override
    public void getLoginStringCode(CaptchaBean bean) {
        // The captcha id is kept for the next SMS request. The content is a data URI, so the PNG
        // prefix is stripped before the base64 text is decoded into a bitmap.
        img_token = bean.getCaptcha_id();
        Bitmap bitmap = StringUtil.stringtoBitmap(bean.getContent().replace("data:image/png;base64,", ""));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void sms_captcha(CaptchaBean bean) {
        // A null bean means the send failed. A fresh image captcha is then fetched, replacing
        // img_token, so the user retries against a new image.
        if (bean != null) {
            sms_token = bean.getCaptcha_id();
            // Starts the 60-second lock on the send-code label.
            time();
            Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
        } else {
            //发送失败，重新拉取图片验证码
            mPresenter.getLoginStringCode();
            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OAuthLogin(WXLoginBean bean) {
        // A logged-in reply follows the same path as the phone login: store the token, then
        // request status. Otherwise the returned token is passed to BindPhone1Activity as
        // oauth_token, and a toast asks the user to bind a phone number.
        if (bean.isLogin()) {
            //成功之后拿到token 获取个人信息
            AppContext.setToken(bean.getToken(), mContext);
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", bean.getUser_id());
            map.put("token", bean.getToken());
            map.put("app_id", 3);
            map.put("sign", "android");
            mPresenter.status(map);
        } else {
            Toast.makeText(mContext, "绑定手机号", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, BindPhone1Activity.class);
            intent.putExtra("oauth_token", bean.getToken());
            startActivity(intent);
        }
    }

    @Override
    public void status(UserInfo userInfo) {
        // User info is stored first, and the stored community then decides the next screen. Only
        // the main-screen path finishes this activity, so backing out of BindXiaoquActivity
        // returns to login.
        AppContext.setUserInfo(userInfo, mContext);
        //判断是否绑定小区
        if (AppContext.getXiaoqu(mContext) == null) {
            //未绑定小区
            startActivity(new Intent(this, BindXiaoquActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks, disabling the send-code label and showing the
     * seconds left; for example, 42000 ms left shows "(42)". onFinish re-enables the label. Each
     * call replaces the timer field.
     */
    void time() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView_code.setEnabled(false);
                textView_code.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView_code.setEnabled(true);
                textView_code.setText("重新获取验证码");
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from delivering messages to a destroyed activity. The
        // countdown is cancelled so its ticks stop touching the label.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Builds the terms popup from item_tiaokuan. The download button only dismisses it, while
     * quxiao dismisses it and closes this screen. Focus and outside touches are turned off, so
     * only these buttons close it. On dismissal, the window's full alpha is restored and its dim
     * flag is cleared.
     */
    void initpop() {
        popupWindow = new CommonPopupWindow(this, R.layout.item_tiaokuan, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                TextView download = contentView.findViewById(R.id.download);
                TextView quxiao = contentView.findViewById(R.id.quxiao);
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                    }
                });
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        finish();
                    }
                });
            }

            @Override
            protected void initEvent(View layout) {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popupWindow = getPopupWindow();
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity and removes the dim-behind flag, so the activity
                        // looks normal after the popup closes.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                    }
                });
            }
        };

    }

}
