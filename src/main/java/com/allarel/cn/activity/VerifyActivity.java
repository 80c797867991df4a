/*
 * Confirmation screen for identity data carried in its starting intent. updateUI reads all of it
 * from extras: the name, the id number, two pictures loaded from file paths and a face picture
 * decoded from base64. The next button forwards the same intent, extras included, to
 * RenzhengActivity. The screen also listens on the default EventBus for a "finish" string, which
 * lets another screen close it. It registers in init and unregisters in onDestroy.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyActivity extends BaseMvpActivity implements View.OnClickListener{
    @Bind(R.id.goback)
    TextView goback;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.img_zheng)
    ImageView img_zheng;
    @Bind(R.id.img_fan)
    ImageView img_fan;
    @Bind(R.id.img_face)
    ImageView img_face;
    @Bind(R.id.xiayibu)
    TextView xiayibu;
    @Bind(R.id.web_back)
    LinearLayout web_back;
    /**
     * Kept from getIntent so updateUI can read extras from it and onClick can forward it
     * unchanged.
     */
    private Intent intent;

    @Override
    protected void init() {
        intent = getIntent();
        updateUI();
        goback.setOnClickListener(this);
        xiayibu.setOnClickListener(this);
        web_back.setOnClickListener(this);
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen does no presenter work.
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_verify;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.xiayibu:
                // setClass retargets the received intent, so every extra passed in, including the
                // image paths and base64 data, goes on to RenzhengActivity.
                intent.setClass(this,RenzhengActivity.class);
                startActivity(intent);
                break;
            case R.id.web_back:
                finish();
                break;
        }
    }
    /**
     * Runs on the main thread for any String posted to the default bus. Messages other than
     * "finish" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String  message) {
        if(message.equals("finish")){
            finish();
        }
    }
    public void updateUI(){
        name.setText(intent.getStringExtra("name"));
        idcard.setText(intent.getStringExtra("idcard"));
        // decodeFile returns null for a file it cannot decode, which leaves that image view empty.
        img_zheng.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("zheng")));
        img_fan.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("fan")));
        img_face.setImageBitmap(ImageUtils.base64ToBitmap(intent.getStringExtra("bestImage0")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);//解除订阅
    }
}
