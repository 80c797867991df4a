/*
 * Contract between the home screen and its data source: each HomeView method receives the bean
 * carried by the response of the same-named HomeModel request, for banners, call-service entries,
 * information and system notices.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.SystemNotificationBean;

import io.reactivex.Observable;

import java.util.Map;

public interface HomeContract {

    /**
     * Screen side: called with the result bean of the matching HomeModel request.
     */
    interface HomeView extends BaseView {
        void banner(BannerBean bean);

        void callService(CallServiceBean bean);

        void information(InformationBean bean);

        void systemNotice(SystemNotificationBean bean);
    }

    /**
     * Data side: every request takes a map of parameters and emits one BaseResp wrapping the bean
     * that the view method of the same name receives.
     */
    interface HomeModel extends BaseModel {
        Observable<BaseResp<BannerBean>> banner(Map<String, Object> map);

        Observable<BaseResp<CallServiceBean>> callService(Map<String, Object> map);

        Observable<BaseResp<InformationBean>> information(Map<String, Object> map);

        Observable<BaseResp<SystemNotificationBean>> systemNotice(Map<String, Object> map);
    }
}
