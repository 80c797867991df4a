/*
 * Sends one verification request. Verify passes the map to VerifyModel and composes the stream
 * with the transformer built from the view. It subscribes a BaseObserver on the stored Context and
 * then delivers the RenzhengBean to the view's Verify, or on failure calls onError(1002, code,
 * msg).
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.contract.VerifyContract;
import com.allarel.cn.model.VerifyModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class VerifyPresenter extends BasePresenter<VerifyContract.VerifyView,VerifyContract.VerifyModel> {
    /**
     * Only read when building the BaseObserver.
     */
    private Context mContext;
    public VerifyPresenter(Context context,VerifyContract.VerifyView view) {
        super(new VerifyModel(),view);
        mContext = context;
    }
    public void Verify(Map<String, Object> map) {
        mModel.Verify(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<RenzhengBean>(mContext) {
            @Override
            protected void onSuccessResponse(RenzhengBean bean) {
                getView().Verify(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
