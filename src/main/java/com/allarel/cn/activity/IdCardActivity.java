/*
 * Gathers the first step of identity verification: a name, an ID number, and camera photos of the
 * card's front and back. Tapping a tile opens IDCardCamera. Its result is decoded, converted by
 * saveBitmapIdCard, stored as a path and string pair, and shown. isNext runs after every photo and
 * every keystroke, and enables the next button only when all four inputs are present. Next passes
 * everything to FaceActivity as extras, and FaceActivity forwards those extras to VerifyActivity.
 * The screen closes when "finish" is posted on the default EventBus.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.allarel.cn.R;

import butterknife.Bind;

import com.blankj.utilcode.util.ToastUtils;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.contract.MeContract;
import com.allarel.cn.presenter.MePresenter;
import com.allarel.cn.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdCardActivity extends BaseMvpActivity<MePresenter> implements View.OnClickListener, MeContract.MeView {
    @Bind(R.id.name_bg)
    LinearLayout name_bg;
    @Bind(R.id.id_bg)
    LinearLayout id_bg;
    @Bind(R.id.id_zheng)
    RelativeLayout id_zheng;
    @Bind(R.id.id_fan)
    RelativeLayout id_fan;
    @Bind(R.id.img_zheng)
    ImageView img_zheng;
    @Bind(R.id.img_fan)
    ImageView img_fan;
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_idcard)
    EditText edit_idcard;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.web_back)
    LinearLayout web_back;
    /**
     * File path returned by IDCardCamera for the front photo. It stays null until that photo is
     * taken, and isNext tests it.
     */
    private String path_zheng;
    /**
     * File path of the back photo. It stays null until that photo is taken.
     */
    private String path_fan;
    /**
     * Request parameters. Each photo overwrites img_type and content, so after front then back the
     * map holds img_type 3 with the back image.
     */
    private Map<String, Object> map;
    /**
     * String saveBitmapIdCard returned for the front photo, sent on as the basezheng extra.
     */
    private String basezheng;
    /**
     * String saveBitmapIdCard returned for the back photo, sent on as the basefan extra.
     */
    private String basefan;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_id_card;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(mContext, this);
    }

    @Override
    protected void init() {
        // Despite its name, setBackground also builds the map and attaches every listener, so it
        // must run before any interaction.
        setBackground();
        EventBus.getDefault().register(this);
    }

    public void setBackground() {
        map = new HashMap<>();
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));
        // Each cast needs the view's background to be a GradientDrawable, or it throws
        // ClassCastException.
        GradientDrawable name = (GradientDrawable) name_bg.getBackground();
        GradientDrawable id = (GradientDrawable) id_bg.getBackground();
        GradientDrawable zheng = (GradientDrawable) id_zheng.getBackground();
        GradientDrawable fan = (GradientDrawable) id_fan.getBackground();
        name.setColor(getResources().getColor(R.color.name_bg));
        id.setColor(getResources().getColor(R.color.name_bg));
        zheng.setColor(getResources().getColor(R.color.idcard));
        fan.setColor(getResources().getColor(R.color.idcard));
        id_fan.setOnClickListener(this);
        id_zheng.setOnClickListener(this);
        web_back.setOnClickListener(this);
        next.setOnClickListener(this);
        // Each field gets its own watcher, and any edit in either one re-evaluates isNext.
        edit_name.addTextChangedListener(new MyEditListener());
        edit_idcard.addTextChangedListener(new MyEditListener());
    }

    //收到 finish 消息时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        // Any String posted on the bus arrives here on the main thread, and only an exact "finish"
        // closes the screen.
        if (message.equals("finish")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_fan:
                // 2：反面
                IDCardCamera.create(this)
                        .openCamera(2);
                break;
            case R.id.web_back:
                finish();
                break;
            case R.id.id_zheng:
                // 1：正面
                IDCardCamera.create(this)
                        .openCamera(1);
                break;
            case R.id.next:
                // The paths and strings are null for any photo not yet taken, and FaceActivity
                // then receives null extras.
                Intent intent = new Intent(IdCardActivity.this, FaceActivity.class);
                intent.putExtra("name",edit_name.getText().toString());
                intent.putExtra("idcard",edit_idcard.getText().toString());
                intent.putExtra("zheng",path_zheng);
                intent.putExtra("basezheng",basezheng);
                intent.putExtra("fan",path_fan);
                intent.putExtra("basefan",basefan);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17：拍照返回
        if (resultCode == 17) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == 1) {
                    // The file is decoded once for the converted string and again for the preview.
                    String toBase64 = ImageUtils.saveBitmapIdCard(BitmapFactory.decodeFile(imagePath));
                    path_zheng = imagePath;
                    basezheng = toBase64;
                    // img_type 2 marks the front. The back branch uses 3 and overwrites the same
                    // keys.
                    map.put("img_type", 2);
                    map.put("content", toBase64);
                    img_zheng.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                } else if (requestCode == 2) {
                    String toBase64 = ImageUtils.saveBitmapIdCard(BitmapFactory.decodeFile(imagePath));
                    path_fan = imagePath;
                    basefan = toBase64;
                    map.put("img_type", 3);
                    map.put("content", toBase64);
                    img_fan.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                }
                // Re-checked because a path field just changed, which typing alone would not
                // trigger.
                isNext();
            }

        }
    }

    /**
     * 销毁监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Watcher shared by both text fields. Only onTextChanged does work, by re-running isNext.
     */
    class MyEditListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The EditText already holds the new text here, so isNext sees the latest value.
            isNext();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //判断按钮是否可用
    public void isNext() {
        // Example: name "A" and ID "1" with only the front photo taken leaves path_fan null, so
        // the button is disabled and grey.
        if (!TextUtils.isEmpty(path_fan) && !TextUtils.isEmpty(path_zheng) && !TextUtils.isEmpty(edit_idcard.getText().toString()) && !TextUtils.isEmpty(edit_name.getText().toString())) {
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.background_nextstep1);
        } else {
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.background_nextstep_grey);
        }
    }

    @Override
    public void uploadImg(Phone_loginBean bindingBean) {
        // Presenter callback that only shows a toast. Unlike FaceActivity, it does not navigate.
        ToastUtils.showLong("成功");
    }
}
