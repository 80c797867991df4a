/*
 * Runs four requests for this screen: Fverify, verifyStatus, getsByUser and openVirtualCard. They
 * share one pattern: the map goes to the same-named OneCardModel method and the stream is composed
 * with the transformer built from the view. A BaseObserver on the stored Context then subscribes,
 * and the bean goes to the view callback of the same name. Every failure reaches the view as
 * onError(1002, code, msg). The presenter keeps no state of its own, so the order of calls is left
 * to the view.
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.contract.OneCardContract;
import com.allarel.cn.model.OneCardModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class OneCardPresenter extends BasePresenter<OneCardContract.OneCardView,OneCardContract.OneCardModel> {
    /**
     * Needed only to construct the BaseObserver in each request.
     */
    private Context mContext;
    public OneCardPresenter(Context context,OneCardContract.OneCardView view) {
        super(new OneCardModel(),view);
        mContext = context;
    }
    /**
     * Parses into RenzhengBean, the same bean type VerifyPresenter.Verify delivers.
     */
    public void Fverify(Map<String, Object> map) {
        mModel.Fverify(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<RenzhengBean>(mContext) {
            @Override
            protected void onSuccessResponse(RenzhengBean bean) {
                getView().Fverify(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    public void verifyStatus(Map<String, Object> map) {
        mModel.verifyStatus(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<VerifyStatusBean>(mContext) {
            @Override
            protected void onSuccessResponse(VerifyStatusBean bean) {
                getView().verifyStatus(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * getsByUser and openVirtualCard both yield OneCardBean; the view knows which request answered
     * only by whether getsByUser or openVirtualCard is called.
     */
    public void getsByUser(Map<String, Object> map) {
        mModel.getsByUser(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<OneCardBean>(mContext) {
            @Override
            protected void onSuccessResponse(OneCardBean bean) {
                getView().getsByUser(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    public void openVirtualCard(Map<String, Object> map) {
        mModel.openVirtualCard(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<OneCardBean>(mContext) {
            @Override
            protected void onSuccessResponse(OneCardBean bean) {
                getView().openVirtualCard(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
