/*
 * Implements the OneCardContract model by forwarding request maps to mApiService and returning the
 * Observables unchanged. Fverify is the only method whose name differs from its target, since it
 * calls mApiService.fverify. getsByUser and openVirtualCard both yield OneCardBean, so callers
 * handle their results with the same type.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.contract.OneCardContract;

import io.reactivex.Observable;

import java.util.Map;

public class OneCardModel implements OneCardContract.OneCardModel {
    @Override
    public Observable<BaseResp<RenzhengBean>> Fverify(Map<String, Object> map) {
        return mApiService.fverify(map);
    }

    @Override
    public Observable<BaseResp<VerifyStatusBean>> verifyStatus(Map<String, Object> map) {
        return mApiService.verifyStatus(map);
    }

    @Override
    public Observable<BaseResp<OneCardBean>> getsByUser(Map<String, Object> map) {
        return mApiService.getsByUser(map);
    }

    @Override
    public Observable<BaseResp<OneCardBean>> openVirtualCard(Map<String, Object> map) {
        return mApiService.openVirtualCard(map);
    }
}
