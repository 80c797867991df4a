/*
 * Verification screen that sends the identity data passed in its Intent to VerifyPresenter and
 * shows a repeating checking animation until the answer comes back. init builds the request map
 * from the stored user id and token, plus the face image, ID number, name and both ID-card images
 * from the extras. It then starts the animation and calls Verify once. On success the Verify
 * callback switches the layout to its finished state, enables the success button and posts a
 * finish event on the default EventBus.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.Bind;

import com.blankj.utilcode.util.ToastUtils;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.contract.VerifyContract;
import com.allarel.cn.presenter.VerifyPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenzhengActivity extends BaseMvpActivity<VerifyPresenter> implements View.OnClickListener, VerifyContract.VerifyView {


    @Bind(R.id.animation)
    ImageView cheacking;
    @Bind(R.id.bg_zhuangtai)
    ImageView bg_zhuangtai;
    @Bind(R.id.renzhengzhong)
    RelativeLayout renzhengzhong;
    @Bind(R.id.renzhengshibai)
    RelativeLayout renzhengshibai;
    @Bind(R.id.renzhengchenggong)
    RelativeLayout renzhengchenggong;
    @Bind(R.id.success)
    TextView success;
    @Bind(R.id.web_back)
    LinearLayout web_back;
    @Bind(R.id.renzhenging)
    TextView renzhenging;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(androidx.media.R.id.text2)
    TextView text2;
    @Bind(R.id.tv_wancheng)
    TextView tv_wancheng;
    @Bind(R.id.tv_xinxi)
    TextView tv_xinxi;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view_wanc)
    View view_wanc;

    private Intent intent;
    /**
     * Request parameters: the shared session keys plus the five identity extras, built only in
     * init.
     */
    private Map<String, Object> map;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_renzheng;
    }

    @Override
    protected VerifyPresenter createPresenter() {
        return new VerifyPresenter(mContext, this);
    }

    @Override
    protected void init() {

        intent = getIntent();

        map = new HashMap<>();
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.cheacking_animation);
        animation.setInterpolator(new LinearInterpolator());    //加载动画时调用操作类对象的setInterpolator(Interpolator i)方法来实现的。
        // Repeats without end, and Verify does not stop it.
        animation.setRepeatCount(Animation.INFINITE);
        cheacking.startAnimation(animation);

        web_back.setOnClickListener(this);
        success.setOnClickListener(this);
        // Disabled until Verify succeeds, so this button cannot close the screen early; web_back
        // still can.
        success.setEnabled(false);


        // A missing extra is stored as a null value, and the map is sent as it is.
        map.put("person_image", intent.getStringExtra("bestImage0"));
        map.put("id_card_number", intent.getStringExtra("idcard"));
        map.put("real_name", intent.getStringExtra("name"));
        map.put("id_card_front", intent.getStringExtra("basezheng"));
        map.put("id_card_end", intent.getStringExtra("basefan"));


        mPresenter.Verify(map);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.success:
            // Both ids fall through to finish, so success and back act the same.
            case R.id.web_back:
                finish();
                break;

        }
    }

    @Override
    public void Verify(RenzhengBean bean) {

        ToastUtils.showLong("认证成功");
        // Success state: the step texts and colors are updated, and the in-progress layout is
        // swapped for the success layout.
        renzhenging.setText("认证成功!");
        text1.setText("您现在已经可以刷脸使用门禁了");
        text2.setVisibility(View.GONE);

        view_wanc.setBackgroundResource(R.drawable.step5_5);
        view.setBackgroundResource(R.color.fuwu2);
        renzhenging.setTextColor(getResources().getColor(R.color.fuwu2));
        tv_wancheng.setTextColor(getResources().getColor(R.color.fuwu2));
        tv_xinxi.setTextColor(getResources().getColor(R.color.texthui));
        bg_zhuangtai.setImageResource(R.mipmap.correct);


        renzhengchenggong.setVisibility(View.VISIBLE);
        renzhengzhong.setVisibility(View.GONE);
        // Posts the plain string "finish" to the default EventBus; this class itself does not
        // register for it.
        EventBus.getDefault().post("finish");
        success.setEnabled(true);
        success.setBackgroundResource(R.drawable.background_nextstep1);
    }


}
