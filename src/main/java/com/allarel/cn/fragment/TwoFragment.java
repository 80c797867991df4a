/*
 * Shows the fragment_two layout with no presenter, no setup in init and no work in lazyLoad, while
 * newInstance simply calls the constructor.
 */
package com.allarel.cn.fragment;

import app.allarel.cn.R;

import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Base.BasePresenter;

public class TwoFragment extends BaseMvpFragment {

    public static TwoFragment newInstance() {

        return new TwoFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_two;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {

    }
}
