/*
 * Shows the signed-in user's profile screen and sends each tapped entry to a web page, an
 * activity, a WeChat payment request or logout. init fills the parameter map, registers this
 * fragment as click listener on eight views, rebuilds the liveness action list shared through
 * AppContext and asks the host activity for storage and camera permissions. onResume then
 * refreshes the nickname and avatar from the stored UserInfo. All taps go through onClick, which
 * switches on the view id. The presenter created in createPresenter reports back through
 * uploadImg.
 */
package com.allarel.cn.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.allarel.cn.R;

import butterknife.Bind;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.activity.FaceCollectionActivity;
import com.allarel.cn.activity.LoginActivity;
import com.allarel.cn.activity.OneCardActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.contract.MeContract;
import com.allarel.cn.presenter.MePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类说明：我的
 */
public class MeFragment extends BaseMvpFragment<MePresenter>implements View.OnClickListener, MeContract.MeView {
    /**
     * MeFragment$$ViewBinder assigns these fields directly, so they must not be private.
     */
    @Bind(R.id.yezhu)
    TextView yezhu;
    @Bind(R.id.fangchan)
    RelativeLayout fangchan;
    @Bind(R.id.zhuhu)
    RelativeLayout zhuhu;
    @Bind(R.id.zuhu)
    RelativeLayout zuhu;
    @Bind(R.id.yikatong)
    RelativeLayout yikatong;
    @Bind(R.id.privacy)
    RelativeLayout privacy;
    @Bind(R.id.face_caiji)
    LinearLayout face_caiji;
    @Bind(R.id.touxiang)
    ImageView touxiang;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.logout)
    TextView logout;
    /**
     * The field is named message but bound to R.id.message1, the same id that onClick matches.
     */
    @Bind(R.id.message1)
    ImageView message;

    /**
     * Filled once in init with app_id 3, sign "android", the user id and the token. The web page
     * cases in onClick splice the same four values into their query strings by hand.
     */
    private Map<String, Object> map;//身份信息传参数
    /**
     * Replaced with a new instance on every message1 tap.
     */
    private IWXAPI api;
    /**
     * Requested in one batch with request code 1 from init.
     */
    private String [] permission=new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    };

    /**
     * Nothing is deferred here; setup happens in init and onResume.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected MePresenter createPresenter() {
        // The presenter receives this fragment as its MeView, which is how uploadImg gets called.
        return new MePresenter(mContext, this);
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must contain every id the binder looks up, or binding fails.
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        // init needs stored UserInfo, since getUser_id is called on it without a null check.
        map = new HashMap<>();
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));
        // Eight views route to onClick. yezhu, touxiang and name get no listener.
        fangchan.setOnClickListener(this);
        zhuhu.setOnClickListener(this);
        zuhu.setOnClickListener(this);
        face_caiji.setOnClickListener(this);
        yikatong.setOnClickListener(this);
        logout.setOnClickListener(this);
        message.setOnClickListener(this);
        privacy.setOnClickListener(this);
        // Clearing first keeps repeated init calls from piling duplicates into the shared list.
        // Afterwards it holds exactly these seven actions in this order.
        AppContext.livenessList.clear();
        AppContext.livenessList.add(LivenessTypeEnum.Eye);
        AppContext.livenessList.add(LivenessTypeEnum.Mouth);
        AppContext.livenessList.add(LivenessTypeEnum.HeadUp);
        AppContext.livenessList.add(LivenessTypeEnum.HeadDown);
        AppContext.livenessList.add(LivenessTypeEnum.HeadLeft);
        AppContext.livenessList.add(LivenessTypeEnum.HeadRight);
        AppContext.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        // Asked through the host activity with request code 1.
        ActivityCompat.requestPermissions(getActivity(), permission, 1);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen shows the current nickname and
        // avatar. Nothing changes when no UserInfo is stored.
        UserInfo userInfo = AppContext.getUserInfo(mContext);
        if(userInfo != null){
            name.setText(userInfo.getNickname());
            Glide.with(mContext).load(userInfo.getImg_url()).into(touxiang);

        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the ids registered in init. Any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.privacy:
                // The title passed is an empty string.
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/doc_protocol.html");
                break;
            case R.id.message1:
                api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                try {
                    String payString= "{\n" +
                            "    \"appid\":\"YOUR_WECHAT_APP_ID\",\n" +
                            "    \"partnerid\":\"YOUR_PARTNER_ID\",\n" +
                            "    \"timestamp\":\"1597383357\",\n" +
                            "    \"noncestr\":\"d35489900da045238b6f33f8b3d4f453\",\n" +
                            "    \"package\":\"Sign=WXPay\",\n" +
                            "    \"signType\":\"RSA\",\n" +
                            "    \"prepayid\":\"wx141335573016466339bbb332c5fd1b0000\",\n" +
                            "    \"sign\":\"YOUR_PAY_SIGN\"\n" +
                            "}";
                    // A parse error or a missing key throws, which the catch below turns into a
                    // log entry and a toast.
                    JSONObject json = new JSONObject(payString);
                    // A retcode key marks an error reply whose retmsg is shown. The fixed string
                    // above has no retcode, so the PayReq branch runs.
                    if(!json.has("retcode") ){
                        // Fields are copied one to one from the JSON keys. The key "package" feeds
                        // packageValue.
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "optional"; // optional
                        Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                        // The toast is shown before sendReq, and the value sendReq returns is not
                        // checked.
                        api.sendReq(req);
                    }else{
                        Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                        Toast.makeText(mContext, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fangchan:  //房产证
                // Example: token "abc" and user_id 7 give
                // "...my_house.html?token=abc&user_id=7&app_id=3&sign=android".
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/my_house.html?" + "token=" + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.zhuhu: //住户管理
                // Builds the same query string as the fangchan case, pointed at a different page.
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/my_family.html?" + "token=" + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.zuhu: //租户管理
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/my_tenant.html?" + "token=" + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.yikatong: //一卡通
                // Opened without extras, as is FaceCollectionActivity below.
                startActivity(new Intent(getActivity(), OneCardActivity.class));
                break;
            case R.id.face_caiji: //人脸采集
                startActivity(new Intent(getActivity(), FaceCollectionActivity.class));
                break;

            case R.id.logout:
                // Stored user info, verify, token and xiaoqu are cleared before the login screen
                // opens.
                AppContext.setUserInfo(null, null, mContext);
                AppContext.setUserInfo(null, mContext);
                AppContext.setVerify(mContext, null);
                AppContext.setToken(null, mContext);
                AppContext.setXiaoqu(mContext, null);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity removes it from the back stack, so Back does not
                // return to this profile.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态权限请求
     */
    public void requestPermissions(int requestCode, String permission) {
        // A null or empty name returns without requesting anything.
        if (permission != null && permission.length() > 0) {
            try {
                // permission has not been granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(permission);
                    // This is the fragment's own request, so the result arrives in this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{permission}, requestCode);
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so callers never see it.
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Becomes true if at least one result is PERMISSION_GRANTED. The toast therefore
        // shows only when every permission was refused, or when the arrays are empty.
        boolean isPermission = false;
        // grantResults is read with the same index as permissions. Example: CAMERA granted and
        // storage refused sets isPermission to true, so no toast appears.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                isPermission = true;
            }

        }
        if (!isPermission) {
            ToastUtils.showLong("您拒绝了用户权限");
        }


    }

    @Override
    public void uploadImg(Phone_loginBean bean) {
        // The bean's contents are not read; any call simply shows the success toast.
        ToastUtils.showLong("成功");
    }
}
