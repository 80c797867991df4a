/*
 * Sends an image upload. uploadImg forwards the map to MeModel, composes the stream with the
 * transformer built from the view, and subscribes a BaseObserver on the stored Context. The reply
 * parses into Phone_loginBean and goes to the view's uploadImg, while a failure goes to
 * onError(1002, code, msg).
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.contract.MeContract;
import com.allarel.cn.model.MeModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class MePresenter extends BasePresenter<MeContract.MeView,MeContract.MeModel> {
    private Context mContext;
    public MePresenter(Context context,MeContract.MeView view) {
        super(new MeModel(),view);
        mContext = context;
    }
    public void uploadImg(Map<String, Object> map) {
        mModel.uploadImg(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<Phone_loginBean>(mContext) {
            @Override
            protected void onSuccessResponse(Phone_loginBean bean) {
                getView().uploadImg(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
