/*
 * Sends the phone-binding requests and hands each result back to the screen. Each public method
 * passes its map, or nothing for getLoginStringCode, to the same-named method of the
 * BindPhoneModel that the constructor creates. It composes the returned stream with the
 * transformer that RxTransformer.transformWithLoading builds from the current view, then
 * subscribes a BaseObserver built with the stored Context. On success the bean goes to the view
 * method of the same name; on failure it goes to one of the view's onError overloads. The
 * presenter keeps no state between calls, so nothing here fixes their order.
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.contract.BindPhoneContract;
import com.allarel.cn.model.BindPhoneModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneView,BindPhoneContract.BindPhoneModel> {
    /**
     * Kept only to build each BaseObserver; the model and view are given to BasePresenter and read
     * back as mModel and getView().
     */
    private Context mContext;
    public BindPhonePresenter(Context context,BindPhoneContract.BindPhoneView view) {
        super(new BindPhoneModel(),view);
        mContext = context;
    }
    /**
     * The map is passed on untouched, so its keys must match what BindPhoneModel.sms_captcha
     * sends; on failure the numeric code is dropped and only the message reaches the view.
     */
    public void sms_captcha(Map<String, Object> map) {
        mModel.sms_captcha(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CaptchaBean>(mContext) {
            @Override
            protected void onSuccessResponse(CaptchaBean bean) {
                getView().sms_captcha(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(msg);
            }
        });
    }
    public void bind_phone(Map<String, Object> map) {
        mModel.bind_phone(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<Phone_loginBean>(mContext) {
            @Override
            protected void onSuccessResponse(Phone_loginBean bean) {
                getView().bind_phone(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(msg);
            }
        });
    }
    /**
     * Unlike the other three methods here, this one takes no map and reports failure through the
     * three-argument onError, with 1002 placed before the server code and message.
     */
    public void getLoginStringCode() {
        mModel.getLoginStringCode().compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CaptchaBean>(mContext) {
            @Override
            protected void onSuccessResponse(CaptchaBean bean) {
                getView().getLoginStringCode(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * Results parse into UserInfo; as in sms_captcha and bind_phone, an error passes only the
     * message to the view.
     */
    public void status(Map<String, Object> map) {
        mModel.status(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<UserInfo>(mContext) {
            @Override
            protected void onSuccessResponse(UserInfo bean) {
                getView().status(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(msg);
            }
        });
    }
}
