/*
 * Implements the BindPhoneContract model by forwarding each request map unchanged to the matching
 * mApiService method and returning that Observable as is, so scheduling, subscription and BaseResp
 * code handling all happen in the caller. getLoginStringCode is the one call that takes no
 * parameters.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.contract.BindPhoneContract;

import io.reactivex.Observable;

import java.util.Map;

public class BindPhoneModel implements BindPhoneContract.BindPhoneModel {
    @Override
    public Observable<BaseResp<CaptchaBean>> sms_captcha(Map<String, Object> map) {
        return mApiService.sms_captcha(map);
    }

    @Override
    public Observable<BaseResp<Phone_loginBean>> bind_phone(Map<String, Object> map) {
        return mApiService.bind_phone(map);
    }

    @Override
    public Observable<BaseResp<CaptchaBean>> getLoginStringCode() {
        return mApiService.getLoginStringCode();
    }

    @Override
    public Observable<BaseResp<UserInfo>> status(Map<String, Object> map) {
        return mApiService.status(map);
    }
}
