/*
 * Contract for verification: the model's Verify response delivers a RenzhengBean to the view's
 * Verify.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.RenzhengBean;

import io.reactivex.Observable;

import java.util.Map;

public interface VerifyContract {

    interface VerifyView extends BaseView {
        void Verify(RenzhengBean bean);
    }

    interface VerifyModel extends BaseModel {
        Observable<BaseResp<RenzhengBean>> Verify(Map<String, Object> map);
    }
}
