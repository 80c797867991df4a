/*
 * Static payment-success screen with no presenter; init only makes the back view finish the
 * activity.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Base.BasePresenter;

public class PaySuccessActivity extends BaseMvpActivity  implements View.OnClickListener{

    @Bind(R.id.web_back)
    LinearLayout web_back;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen sends no requests.
        return null;
    }

    @Override
    protected void init() {
        web_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Only web_back is registered, so no other id reaches this switch.
      switch (v.getId()){
          case R.id.web_back:
              finish();
              break;
      }
    }
}
