/*
 * Implements the LoginContract model by forwarding each call to the identically named mApiService
 * method. The calls cover phone login, SMS captcha, third-party login (posted to wechat_login),
 * the status lookup and the parameterless captcha GET. The class keeps no state, so the order of
 * calls is left entirely to the caller.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.WXLoginBean;
import com.allarel.cn.contract.LoginContract;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.LoginModel {
    @Override
    public Observable<BaseResp<Phone_loginBean>> phone_login(Map<String, Object> map) {
        return mApiService.phone_login(map);
    }

    @Override
    public Observable<BaseResp<CaptchaBean>> sms_captcha(Map<String, Object> map) {
        return mApiService.sms_captcha(map);
    }

    @Override
    public Observable<BaseResp<WXLoginBean>> OAuthLogin(Map<String, Object> map) {
        return mApiService.OAuthLogin(map);
    }

    @Override
    public Observable<BaseResp<UserInfo>> status(Map<String, Object> map) {
        return mApiService.status(map);
    }

    @Override
    public Observable<BaseResp<CaptchaBean>> getLoginStringCode() {
        return mApiService.getLoginStringCode();
    }
}
