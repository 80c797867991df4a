package com.allarel.cn.Base;

/**
 * What every contract view extends: error reports and the loading indicator that
 * RxTransformer.transformWithLoading drives.
 */
public interface BaseView {

    void onError(String msg);

    /**
     * type is the caller's fixed tag (the presenters pass 1002), code the server's code.
     */
    void onError(int type, int code, String msg);

    void showLoading();

    void hideLoading();
}
