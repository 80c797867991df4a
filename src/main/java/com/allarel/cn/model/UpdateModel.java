/*
 * Implements the UpdateContract model: Update forwards its map to mApiService.app_ver, which posts
 * to user/app_ver from the host root, and returns that Observable.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.UpdateBean;
import com.allarel.cn.contract.UpdateContract;

import io.reactivex.Observable;

import java.util.Map;

public class UpdateModel implements UpdateContract.UpdateModel {
    @Override
    public Observable<BaseResp<UpdateBean>> Update(Map<String, Object> map) {
        return mApiService.app_ver(map);
    }
}
