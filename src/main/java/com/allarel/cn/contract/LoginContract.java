/*
 * Contract for the login flow: phone login, SMS code, OAuth login, user status and a login
 * captcha. Each LoginView method is paired with the LoginModel request of the same name and
 * receives the bean from its BaseResp.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.WXLoginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    /**
     * Both sms_captcha and getLoginStringCode deliver a CaptchaBean, so an implementation must
     * keep the two callbacks apart.
     */
    interface LoginView extends BaseView {
        void phone_login(Phone_loginBean bean);

        /**
         * A null bean means the SMS code could not be sent.
         */
        void sms_captcha(CaptchaBean bean);

        void OAuthLogin(WXLoginBean bean);

        void status(UserInfo userInfo);

        void getLoginStringCode(CaptchaBean bean);
    }

    interface LoginModel extends BaseModel {
        Observable<BaseResp<Phone_loginBean>> phone_login(Map<String, Object> map);

        Observable<BaseResp<CaptchaBean>> sms_captcha(Map<String, Object> map);

        Observable<BaseResp<WXLoginBean>> OAuthLogin(Map<String, Object> map);

        Observable<BaseResp<UserInfo>> status(Map<String, Object> map);

        /**
         * The only request here that takes no parameter map.
         */
        Observable<BaseResp<CaptchaBean>> getLoginStringCode();
    }
}
