/*
 * Pairs the phone-binding screen's callbacks with the model's four requests: image captcha, SMS
 * captcha, bind and status. Each model method returns an Observable of the BaseResp envelope, and
 * the view method of the same purpose takes the unwrapped data type.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {
        void getLoginStringCode(CaptchaBean bean);

        void sms_captcha(CaptchaBean bean);

        void bind_phone(Phone_loginBean bean);

        void status(UserInfo userInfo);
    }

    interface BindPhoneModel extends BaseModel {
        Observable<BaseResp<CaptchaBean>> sms_captcha(Map<String, Object> map);

        Observable<BaseResp<Phone_loginBean>> bind_phone(Map<String, Object> map);

        /**
         * Unlike the other requests, this one takes no parameter map.
         */
        Observable<BaseResp<CaptchaBean>> getLoginStringCode();

        Observable<BaseResp<UserInfo>> status(Map<String, Object> map);
    }
}
