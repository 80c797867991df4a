/*
 * This is the second step of binding a phone: the user types the SMS code, which is sent with the
 * phone, sms_token and oauth_token to bind the phone, while a 60 s countdown blocks resending. A
 * bind reply saves the returned token and triggers a status request for that user. The status
 * reply saves the user info, then opens BindXiaoquActivity when no court is stored, or otherwise
 * MainActivity. The map field holds the fixed request parameters that are merged into each resend
 * request, and a "finish" event on the bus closes this screen.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.MainActivity;
import com.allarel.cn.contract.BindPhoneContract;
import com.allarel.cn.presenter.BindPhonePresenter;
import com.allarel.cn.utils.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhone2Activity extends BaseMvpActivity<BindPhonePresenter> implements View.OnClickListener, BindPhoneContract.BindPhoneView {


    @Bind(R.id.band)
    ImageView band;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.v_main_VerificationCodeEditText)
    VerificationCodeEditText verificationCodeEditText;
    @Bind(R.id.textCode)
    TextView textView_code;
    /**
     * Filled from the launching intent in init; sms_token is replaced after each successful
     * resend.
     */
    private String phone, inviter_code, oauth_token, sms_token, vcode_token, img_vcode;
    /**
     * Holds the fixed parameters set in init, which are merged into resend requests; the bind
     * click builds a separate local map.
     */
    private Map<String, Object> map = new HashMap<>();
    private CountDownTimer timer;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(mContext, this);
    }

    @Override
    protected void init() {
        //初始化基础参数
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", "");
        map.put("token", "");
        //获取上一界面传过来的参数
        Intent intent = getIntent();
        vcode_token = intent.getStringExtra("vcode_token");
        img_vcode = intent.getStringExtra("img_vcode");
        phone = intent.getStringExtra("phone");
        inviter_code = intent.getStringExtra("inviter_code");
        oauth_token = intent.getStringExtra("oauth_token");
        sms_token = intent.getStringExtra("sms_token");
        //点击事件
        textView_code.setOnClickListener(this);
        back.setOnClickListener(this);
        band.setOnClickListener(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The countdown starts at once because the previous screen has just sent an SMS code.
        time();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.band:
                // This local map shadows the field; token here carries the oauth_token instead of
                // an empty string.
                Map<String, Object> map = new HashMap<>();
                map.put("captcha_id", sms_token);
                map.put("phone", phone);
                // The typed code is sent with no length or emptiness check on this side.
                map.put("vcode", verificationCodeEditText.getCode());
                map.put("token", oauth_token);
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", "");
                mPresenter.bind_phone(map);
                break;
            case R.id.textCode:
                // A resend reuses the image code and captcha id from the first step; putAll then
                // adds app_id, sign and the empty user_id and token, and none of those keys
                // overlap with the three set above.
                Map<String, Object> smsMap = new HashMap<>();
                smsMap.put("phone", phone);
                smsMap.put("vcode", img_vcode);
                smsMap.put("captcha_id", vcode_token);
                smsMap.putAll(this.map);
                mPresenter.sms_captcha(smsMap);
                break;
        }
    }

    void time() {
        // Counts 60 s in 1 s ticks. With 45000 ms left, millisUntilFinished / 1000 shows "(45)".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on each tick keeps the resend text unclickable until onFinish enables
                // it again.
                textView_code.setEnabled(false);
                textView_code.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
                textView_code.setTextColor(Color.parseColor("#9B9EA3"));
            }

            @Override
            public void onFinish() {
                textView_code.setEnabled(true);
                textView_code.setText("重新获取验证码");
                textView_code.setTextColor(Color.parseColor("#30343D"));
            }
        };
        timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if (message.equals("finish"))
            finish();
    }

    @Override
    public void getLoginStringCode(CaptchaBean captchaBean) {

    }

    @Override
    public void sms_captcha(CaptchaBean captchaBean) {
        sms_token = captchaBean.getCaptcha_id();
        // Each successful resend stores the new SMS captcha id for the next bind and starts a
        // fresh 60 s countdown.
        time();
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void bind_phone(Phone_loginBean phone_loginBean) {
        // Stopping the countdown means its callbacks no longer rewrite the resend text after
        // binding.
        if (timer != null) {
            timer.cancel();
        }
        // The token is saved before the status request, which sends that token together with the
        // returned user_id.
        AppContext.setToken(phone_loginBean.getToken(), mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", phone_loginBean.getUser_id());
        map.put("token", phone_loginBean.getToken());
        map.put("app_id", 3);
        map.put("sign", "android");
        mPresenter.status(map);

    }

    @Override
    public void status(UserInfo userInfo) {
        AppContext.setUserInfo(userInfo, mContext);
        // With no court saved, the user picks one next; this screen stays open until
        // BindXiaoquActivity posts "finish" after a court is saved.
        if (AppContext.getXiaoqu(mContext) == null) {
            startActivity(new Intent(this, BindXiaoquActivity.class));
        } else {
            // Posting "finish" closes BindPhone1Activity and any other screen subscribed to that
            // string.
            EventBus.getDefault().post("finish");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here stops the ticks from touching the views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_phone2;
    }
}
