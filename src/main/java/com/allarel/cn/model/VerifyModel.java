/*
 * Implements the VerifyContract model: Verify passes its map unchanged to mApiService.verify,
 * whose response is parsed as a BaseResp of RenzhengBean.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.contract.VerifyContract;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyModel implements VerifyContract.VerifyModel {

    @Override
    public Observable<BaseResp<RenzhengBean>> Verify(Map<String, Object> map) {
        return mApiService.verify(map);
    }

}
