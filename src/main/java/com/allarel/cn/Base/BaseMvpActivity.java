/*
 * Template for the app's screens. onCreate registers the activity with AppManager, sets
 * attachLayoutRes() as the layout and binds the views, then creates the presenter and calls
 * init(), so init() can use both the bound views and mPresenter. showLoading and hideLoading share
 * a counter, so overlapping requests keep one dialog open. onDestroy resets that counter, closes
 * the dialog and unregisters the activity.
 */
package com.allarel.cn.Base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.allarel.cn.AppContext.AppManager;

/**
 * Base screen: sets the layout, binds the views, creates the presenter (may be null), then calls
 * init(). Errors are shown as toasts; a ProgressDialog shows while requests run.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected Context mContext;
    protected P mPresenter;
    private ProgressDialog loadingDialog;
    // Requests in flight; the dialog closes when the last one ends.
    private int loadingCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        init();
    }

    protected abstract int attachLayoutRes();

    protected abstract P createPresenter();

    protected abstract void init();

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(int type, int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // A finishing screen gets no dialog, and its count is not raised.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Post-increment: two calls take the count from 0 to 1, which shows the dialog, then from
        // 1 to 2; hideLoading later goes from 2 to 1 and from 1 to 0, dismissing only on the last.
        if (loadingCount++ == 0) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The count > 0 guard keeps extra hide calls, for example after onDestroy has reset the
        // count, from driving it negative.
        if (loadingCount > 0 && --loadingCount == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingCount = 0;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
