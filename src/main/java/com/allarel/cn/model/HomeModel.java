/*
 * Implements the HomeContract model as a thin pass-through: each method hands its map to the
 * same-named mApiService method and returns that Observable. It adds no caching, threading or
 * error handling, and Retrofit observables are cold, so every subscription sends a new request.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.SystemNotificationBean;
import com.allarel.cn.contract.HomeContract;

import io.reactivex.Observable;

import java.util.Map;

public class HomeModel implements HomeContract.HomeModel {

    @Override
    public Observable<BaseResp<BannerBean>> banner(Map<String, Object> map) {
        return mApiService.banner(map);
    }

    @Override
    public Observable<BaseResp<CallServiceBean>> callService(Map<String, Object> map) {
        return mApiService.callService(map);
    }

    @Override
    public Observable<BaseResp<InformationBean>> information(Map<String, Object> map) {
        return mApiService.information(map);
    }

    @Override
    public Observable<BaseResp<SystemNotificationBean>> systemNotice(Map<String, Object> map) {
        return mApiService.systemNotice(map);
    }
}
