/*
 * Turns each BaseResp from the API into one of two callbacks that subclasses implement. Code 0
 * passes the data to onSuccessResponse, and any other code goes to onErrorResponse with the server
 * message. Code 401 additionally clears the stored user and opens LoginActivity.
 */
package com.allarel.cn.net;

import android.content.Context;
import android.content.Intent;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.AppContext.AppManager;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.activity.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResp<T>> {

    private Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
        // Transport or parsing failures are reported with code 401 and the throwable's message,
        // but unlike a 401 in onNext they do not reset the session.
        onErrorResponse(401,throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(BaseResp<T> response) {
        if (0 == response.getCode()) {
            onSuccessResponse(response.getData());
        } else if (401 == response.getCode()) {
            // 登录失效：清除用户信息并返回登录页
            onErrorResponse(response.getCode(),response.getMessage());
            // The error callback has already run by this point, so subclasses see the failure
            // before the user info is cleared and the login screen is started.
            AppContext.setUserInfo(null, null, mContext);
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            AppManager.getAppManager().finishAllOtherActivity(LoginActivity.class);
        } else {
            onErrorResponse(response.getCode(),response.getMessage());
        }
    }

    /**
     * 请求成功返回结果
     */
    protected abstract void onSuccessResponse(T response);

    /**
     * 请求失败返回结果
     */
    protected abstract void onErrorResponse(int code,String errorMsg);

}
