/*
 * Payment screen with no presenter. Tapping payment shows a payment_failed popup over the window
 * and starts a three-second timer that dismisses it, while the back view finishes the activity.
 * ininPop must run in init before any click, because onClick and onDestroy use popupWindow without
 * a null check.
 */
package com.allarel.cn.activity;

import android.app.ActionBar;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.utils.CommonPopupWindow;

public class PaymentActivity extends BaseMvpActivity  implements View.OnClickListener{

    @Bind(R.id.payment)
    TextView payment;
    @Bind(R.id.web_back)
    LinearLayout web_back;
    /**
     * Created once in ininPop and reused for every payment tap.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Holds only the most recently started timer, which is the one onDestroy cancels.
     */
    private CountDownTimer timer;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_payment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        ininPop();
        payment.setOnClickListener(this);
        web_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.payment:
                popupWindow.showAtLocation(getWindow().getDecorView(), 256, 0, 0);
                time();
                break;
            case R.id.web_back:
                finish();
                break;
        }
    }


    private void ininPop() {


        popupWindow = new CommonPopupWindow(PaymentActivity.this, R.layout.payment_failed, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();

                PopupWindow instance = getPopupWindow();
                // Not focusable and not outside-touchable, so a tap outside does not close it;
                // only the timer or onDestroy dismisses it.
                instance.setFocusable(false);
                instance.setOutsideTouchable(false);

                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismissal the activity window goes back to full opacity and the
                        // dim-behind flag is cleared.
                        WindowManager.LayoutParams layoutParams = PaymentActivity.this.getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        PaymentActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        PaymentActivity.this.getWindow().setAttributes(layoutParams);
                    }
                });
            }

            @Override
            protected void initEvent(View view) {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Dismisses the popup so it is not still shown when the activity is torn down.
        popupWindow.getPopupWindow().dismiss();
    }

    void time() {
        // 3000 ms in total with 1000 ms ticks; the ticks do nothing, so the only effect is
        // dismissing the popup after three seconds.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                popupWindow.getPopupWindow().dismiss();       //dismiss  销毁
                timer.cancel();
            }
        }.start();
    }
}
