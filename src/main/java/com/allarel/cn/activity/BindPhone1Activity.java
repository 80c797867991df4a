/*
 * This is the first step of binding a phone number: it shows an image captcha, asks for an SMS
 * code with the phone and the typed image code, and then opens BindPhone2Activity with everything
 * that step needs. init loads a captcha and registers for EventBus; getLoginStringCode keeps that
 * captcha's id in img_token, which the next click sends back with the typed code. When the SMS
 * request succeeds, sms_captcha passes the phone, image code, img_token, the oauth_token from the
 * launching intent and the new sms_token as extras. The screen stays open until a "finish" string
 * arrives on the bus.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.contract.BindPhoneContract;
import com.allarel.cn.presenter.BindPhonePresenter;
import com.allarel.cn.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhone1Activity extends BaseMvpActivity<BindPhonePresenter> implements View.OnClickListener, BindPhoneContract.BindPhoneView {


    @Bind(R.id.image_code)
    ImageView imageView;
    @Bind(R.id.passwordlogin_phone)
    EditText editText_phone;
    @Bind(R.id.passwordlogin_imgcode)
    EditText editText_imgcode;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.back)
    ImageView back;
    private String phone;
    private String imgcode;
    /**
     * oauth_token is read once in init; img_token is replaced by each captcha load and sms_token
     * by each SMS reply, and all three go to the next screen.
     */
    private String oauth_token, img_token, sms_token;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(mContext, this);
    }

    @Override
    protected void init() {
        oauth_token = getIntent().getStringExtra("oauth_token");
        mPresenter.getLoginStringCode();
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // Registration is paired with the unregister in onDestroy; onGetMessage only receives
        // posts while this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image_code:
                // Tapping the image loads a new captcha, which replaces img_token with the new
                // captcha's id.
                mPresenter.getLoginStringCode();
                break;
            case R.id.next:
                phone = editText_phone.getText().toString();
                imgcode = editText_imgcode.getText().toString();
                // Only an empty phone is rejected here; the image code is sent exactly as typed,
                // even when it is empty.
                if (TextUtils.isEmpty(phone)) {

                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // app_id 3 and sign "android" appear in every request map on these screens; at
                // this step user_id and token are sent as empty strings.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("vcode", imgcode);
                map.put("captcha_id", img_token);
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", "");
                map.put("token", "");
                mPresenter.sms_captcha(map);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if (message.equals("finish"))
            finish();
    }

    @Override
    public void getLoginStringCode(CaptchaBean captchaBean) {
        img_token = captchaBean.getCaptcha_id();
        // The captcha content is a data URI, so stripping the PNG base64 prefix leaves the bare
        // base64 text that is passed to stringtoBitmap.
        imageView.setImageBitmap(StringUtil.stringtoBitmap(captchaBean.getContent().replace("data:image/png;base64,", "")));
    }

    @Override
    public void sms_captcha(CaptchaBean captchaBean) {
        // The reply's captcha_id identifies the SMS code; BindPhone2Activity later sends it as
        // captcha_id with the code the user types.
        sms_token = captchaBean.getCaptcha_id();
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
        // This activity is not finished here, so it stays beneath the next screen until the
        // "finish" event closes it.
        Intent intent = new Intent(this, BindPhone2Activity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("img_vcode", imgcode);
        intent.putExtra("vcode_token", img_token);
        intent.putExtra("oauth_token", oauth_token);
        intent.putExtra("sms_token", sms_token);
        startActivity(intent);
    }

    /**
     * The bind and status replies are handled in BindPhone2Activity; this screen only shares the
     * view contract and leaves both empty.
     */
    @Override
    public void bind_phone(Phone_loginBean phone_loginBean) {

    }

    @Override
    public void status(UserInfo userInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_phone1;
    }
}
