/*
 * Contract for the card screen: each OneCardModel request emits a BaseResp whose bean goes to the
 * OneCardView method of the same name, covering verification, its status, the user's card and
 * opening a virtual card.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.Bean.VerifyStatusBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OneCardContract {

    interface OneCardView extends BaseView {
        void Fverify(RenzhengBean bean);

        void verifyStatus(VerifyStatusBean bean);

        /**
         * getsByUser and openVirtualCard both deliver a OneCardBean, so the view cannot tell them
         * apart by type alone.
         */
        void getsByUser(OneCardBean bean);

        void openVirtualCard(OneCardBean bean);
    }

    interface OneCardModel extends BaseModel {
        Observable<BaseResp<RenzhengBean>> Fverify(Map<String, Object> map);

        Observable<BaseResp<VerifyStatusBean>> verifyStatus(Map<String, Object> map);

        Observable<BaseResp<OneCardBean>> getsByUser(Map<String, Object> map);

        Observable<BaseResp<OneCardBean>> openVirtualCard(Map<String, Object> map);
    }
}
