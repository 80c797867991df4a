/*
 * Loads the home screen's four data sets: banners, call-service data, information items and system
 * notices. Each method forwards its map to the same-named HomeModel request and composes the
 * stream with the transformer built from the view. It then subscribes a BaseObserver on the stored
 * Context and gives the bean to the matching view method. All four report failure identically as
 * onError(1002, code, msg), so the arguments do not say which request failed beyond the server's
 * code and message. Each call makes its own subscription, and nothing in this class orders them.
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.SystemNotificationBean;
import com.allarel.cn.contract.HomeContract;
import com.allarel.cn.model.HomeModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.HomeView,HomeContract.HomeModel> {
    /**
     * Handed to every BaseObserver; the presenter does not use it otherwise.
     */
    private Context mContext;
    public HomePresenter(Context context,HomeContract.HomeView view) {
        super(new HomeModel(),view);
        mContext = context;
    }
    /**
     * On error the code and msg come straight from BaseObserver's onErrorResponse and are passed
     * on after the constant 1002.
     */
    public void banner(Map<String, Object> map) {
        mModel.banner(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<BannerBean>(mContext) {
            @Override
            protected void onSuccessResponse(BannerBean bean) {
                getView().banner(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    public void callService(Map<String, Object> map) {
        mModel.callService(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CallServiceBean>(mContext) {
            @Override
            protected void onSuccessResponse(CallServiceBean bean) {
                getView().callService(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    public void information(Map<String, Object> map) {
        mModel.information(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<InformationBean>(mContext) {
            @Override
            protected void onSuccessResponse(InformationBean bean) {
                getView().information(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * Results parse into SystemNotificationBean and reach the view through systemNotice.
     */
    public void systemNotice(Map<String, Object> map) {
        mModel.systemNotice(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<SystemNotificationBean>(mContext) {
            @Override
            protected void onSuccessResponse(SystemNotificationBean bean) {
                getView().systemNotice(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
