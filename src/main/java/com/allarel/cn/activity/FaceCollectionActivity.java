/*
 * Collects a person's name and a liveness-checked face image, and returns both to whichever
 * activity started this screen. Capture cannot start until the name field has text. The SDK
 * thresholds are then applied and FaceLivenessExpActivity is opened. When it returns a base64 best
 * frame, the frame is shown and saved. The same result intent is sent back with result code 2 plus
 * the name and image, and the screen closes.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.constant.Constant;
import com.allarel.cn.utils.ImageUtils;

public class FaceCollectionActivity extends BaseMvpActivity {
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.img_face)
    ImageView img_face;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_face_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void init() {
        ((GradientDrawable) name.getBackground()).setColor(getResources().getColor(R.color.name_bg));
        initLib();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty checks only length, so a name of a single space passes and capture
                // starts.
                if(TextUtils.isEmpty(name.getText().toString())){
                    ToastUtils.showLong("输入姓名后开始采集");
                }else{
                    setFaceConfig();
                    // Request code 1 matches the only branch handled in onActivityResult.
                    startActivityForResult(new Intent(FaceCollectionActivity.this,FaceLivenessExpActivity.class),1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return carrying data is handled, while an empty
        // bestImage0 leaves the screen open.
        if(requestCode == 1 && data != null){
            String image0 = data.getStringExtra("bestImage0");
            if (!TextUtils.isEmpty(image0)) {
                Bitmap bitmap = ImageUtils.base64ToBitmap(image0);
                img_face.setImageBitmap(bitmap);
                ImageUtils.saveBitmap(bitmap);
                // The liveness result intent is reused as the reply. The caller must check result
                // code 2 and read name and bestImage0 from it.
                data.putExtra("name",name.getText().toString());
                data.putExtra("bestImage0",image0);
                setResult(2,data);
                finish();
            }
        }
    }

    /**
     * 初始化授权文件
     */
    private void initLib() {
        // Must run before setFaceConfig, which reads the config from this same manager.
        FaceSDKManager.getInstance().initialize(mContext, Constant.licenseID, Constant.licenseFileName);
    }

    /**
     * 设置人脸采集配置
     */
    private void setFaceConfig() {
        // Reads the SDK's current config, changes it, and sets it back before capture starts.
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
}
