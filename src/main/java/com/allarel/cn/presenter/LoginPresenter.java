/*
 * Backs the login screen with five requests: phone login, SMS captcha, OAuth login, user status
 * and a login string code. Each forwards its map, if it takes one, to the same-named LoginModel
 * method and composes the stream with the transformer built from the view. It then subscribes a
 * BaseObserver on the stored Context and gives the bean to the view method of the same name.
 * Failure handling differs by method: three-argument onError for phone_login and
 * getLoginStringCode, message-only onError for OAuthLogin and status, and a null bean for
 * sms_captcha.
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.WXLoginBean;
import com.allarel.cn.contract.LoginContract;
import com.allarel.cn.model.LoginModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView,LoginContract.LoginModel> {
    /**
     * Only passed to each BaseObserver so it can be built.
     */
    private Context mContext;
    public LoginPresenter(Context context,LoginContract.LoginView view) {
        super(new LoginModel(),view);
        mContext = context;
    }
    public void phone_login(Map<String, Object> map) {
        mModel.phone_login(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<Phone_loginBean>(mContext) {
            @Override
            protected void onSuccessResponse(Phone_loginBean bean) {
                getView().phone_login(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * On failure the view's sms_captcha is called with null rather than onError, so that callback
     * must treat null as the failure signal; neither the code nor the message reaches the view.
     */
    public void sms_captcha(Map<String, Object> map) {
        mModel.sms_captcha(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CaptchaBean>(mContext) {
            @Override
            protected void onSuccessResponse(CaptchaBean bean) {
                getView().sms_captcha(bean);
            }
            @Override
            protected void onErrorResponse( int code, String msg) {
                getView().sms_captcha(null);
            }
        });
    }
    /**
     * The OAuth reply parses into WXLoginBean; a failure drops the numeric code and passes only
     * the message.
     */
    public void OAuthLogin(Map<String, Object> map) {
        mModel.OAuthLogin(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<WXLoginBean>(mContext) {
            @Override
            protected void onSuccessResponse(WXLoginBean bean) {
                getView().OAuthLogin(bean);
            }
            @Override
            protected void onErrorResponse( int code, String msg) {
                getView().onError(msg);
            }
        });
    }
    /**
     * Same request shape as BindPhonePresenter.status: the UserInfo goes to the view on success,
     * and only the message goes to it on error.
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
    /**
     * Needs no request map; a failure is reported with 1002 ahead of the server code and message.
     */
    public void getLoginStringCode() {
        mModel.getLoginStringCode().compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CaptchaBean>(mContext) {
            @Override
            protected void onSuccessResponse(CaptchaBean bean) {
                getView().getLoginStringCode(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
