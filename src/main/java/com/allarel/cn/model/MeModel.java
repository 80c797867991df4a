/*
 * Implements the MeContract model with a single pass-through: uploadImg hands its map to
 * mApiService.uploadImg and returns that Observable unchanged.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.contract.MeContract;

import io.reactivex.Observable;

import java.util.Map;

public class MeModel implements MeContract.MeModel {

    @Override
    public Observable<BaseResp<Phone_loginBean>> uploadImg(Map<String, Object> map) {
        return mApiService.uploadImg(map);
    }
}
