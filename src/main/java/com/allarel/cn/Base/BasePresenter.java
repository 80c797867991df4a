package com.allarel.cn.Base;

/**
 * Holds the model and the view of one screen.
 */
public class BasePresenter<V extends BaseView, M> {

    protected M mModel;
    private V mView;

    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
