/*
 * Runs the face step of the verification flow. It starts a liveness capture in
 * FaceLivenessExpActivity and receives the best frame back as a base64 string. It shows and saves
 * that frame, records it in the request map, and forwards to VerifyActivity. The forward reuses
 * the intent that opened this screen, so IdCardActivity's name, ID and card-image extras travel on
 * with it. The screen also closes when the string "finish" is posted on the default EventBus. init
 * must run before any click or result, because it sets up the map, the SDK and the listeners.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.allarel.cn.R;

import butterknife.Bind;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.blankj.utilcode.util.ToastUtils;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.constant.Constant;
import com.allarel.cn.contract.MeContract;
import com.allarel.cn.presenter.MePresenter;
import com.allarel.cn.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceActivity extends BaseMvpActivity<MePresenter> implements View.OnClickListener ,MeContract.MeView {
    @Bind(R.id.goback)
    TextView goback;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.img_face)
    ImageView img_face;
    @Bind(R.id.web_back)
    LinearLayout web_back;

    /**
     * Request parameters built in init. After a capture they also hold img_type 1 and the saved
     * image string under content.
     */
    private Map<String, Object> map;
    /**
     * Base64 best frame from the last capture. It stays null until a capture returns one, and
     * uploadImg forwards whatever it holds.
     */
    private String bestImage0;
    /**
     * The launching intent, kept so VerifyActivity gets the earlier extras plus bestImage0.
     */
    private Intent intent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_face;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(mContext,this);
    }

    @Override
    protected void init() {
        // Must be set here, before onActivityResult or uploadImg call setClass on it.
        intent = getIntent();
        map = new HashMap<>();
        map.put("app_id",3);
        map.put("sign","android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token",AppContext.getToken_2(mContext));
        // The SDK is initialised before any click, so setFaceConfig can later read and replace its
        // config.
        initLib();
        goback.setOnClickListener(this);
        start.setOnClickListener(this);
        web_back.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    private void initLib() {
        FaceSDKManager.getInstance().initialize(mContext, Constant.licenseID, Constant.licenseFileName);
    }

    //收到 finish 消息时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message){
        // Every String posted on the default bus reaches this method on the main thread, and only
        // an exact "finish" closes the screen.
        if (message.equals("finish")){
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goback:
            // Both the text button and the back layout simply close the screen.
            case R.id.web_back:
                finish();
                break;
            case R.id.start:
                // The thresholds must be in place before the liveness screen starts so it captures
                // with them. Request code 1 is the only one onActivityResult accepts.
                setFaceConfig();
                startActivityForResult(new Intent(this,FaceLivenessExpActivity.class),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries data is processed. A missing or
        // empty bestImage0 does nothing.
        if(requestCode == 1 && data != null){
            bestImage0 = data.getStringExtra("bestImage0");
            if (!TextUtils.isEmpty(bestImage0)) {
                Bitmap bitmap = ImageUtils.base64ToBitmap(bestImage0);
                img_face.setImageBitmap(bitmap);
                // The string saveBitmap returns becomes the content parameter next to img_type 1.
                String saveBitmap = ImageUtils.saveBitmap(bitmap);
                map.put("img_type",1);
                map.put("content",saveBitmap);
                // setClass changes only the target component, so the extras already on the
                // incoming intent are kept.
                intent.setClass(this,VerifyActivity.class);
                intent.putExtra("bestImage0",bestImage0);
                startActivity(intent);
            }
        }
    }

    /**
     * 销毁监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the destroyed activity no longer receives bus
        // messages.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置人脸采集配置
     */
    private void setFaceConfig() {
        // Takes the SDK's current config object, changes it in place, then hands it back at the
        // end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(AppContext.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(AppContext.isLivenessRandom);

        // 模糊度阈值
        config.setBlurnessValue(0.5F);
        // 光照阈值
        config.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸pitch，roll，yaw 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6F);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5F);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 解码线程数
        config.setFaceDecodeNumberOfThreads(2);
        // 设置好相关配置
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void uploadImg(Phone_loginBean bindingBean) {
        ToastUtils.showLong("成功");
        intent.setClass(this,VerifyActivity.class);
        intent.putExtra("bestImage0",bestImage0);
        startActivity(intent);
    }
}
