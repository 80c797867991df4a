/*
 * Application subclass that prepares the process and keeps a small set of static helpers.
 * attachBaseContext installs MultiDex. onCreate then initializes the utility library, builds
 * dirPath, reads the package version into static fields, sets up crash reporting so that only the
 * main process uploads, and starts the camera agent. The getter/setter pairs store the user,
 * token, selected court and verify status in CacheUtil under fixed keys, with beans kept as JSON
 * text, so each getter parses back what its setter last wrote. shareWeb sends a web page link to a
 * WeChat chat and reads mContext, so it needs onCreate to have run first.
 */
package com.allarel.cn.AppContext;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.allarel.cn.R;

import com.alibaba.fastjson.JSON;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jianjin.camera.CustomCameraAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.utils.CacheUtil;
import com.allarel.cn.utils.ImageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppContext extends MultiDexApplication {

    private static final String name = "data";
    private static boolean isLogin = false;
    private static Context mContext;
    public static SQLiteDatabase db;
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = true;
    public static long mStartTime;
    public static long mEndTime;
    public static String dirPath = "";
    public static String versionName;
    public static String versionCode;


    /**
     * Builds a new instance on every call instead of returning the one the system created, so
     * callers reach the static state but not the running application object.
     */
    public static AppContext get() {
        return new AppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Joins the external storage root with a fixed subfolder name; nothing here creates that
        // directory.
        dirPath = Environment.getExternalStorageDirectory() + "/wz9565/";
        // Fills the static versionName and versionCode before anything else reads them; the
        // returned name is not used here.
        getVersionInfo();
        // shareWeb decodes its fallback thumbnail through this context, so it depends on this
        // assignment.
        mContext = this;
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only when the process name equals the package name, which is the main process,
        // or when the name could not be read. For example, a process named with a ":suffix" after
        // the package name gets no upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);

        CustomCameraAgent.init(this);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the kernel stores the command line with
     * NUL characters separating and ending the arguments. trim drops those trailing NULs because
     * it strips every char up to U+0020. Any read error gives null, and the finally block closes
     * the reader on both paths.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Each call parses the "userbean" JSON into a fresh UserInfo, so edits to the returned object
     * are lost unless passed back to setUserInfo.
     */
    public static UserInfo getUserInfo(Context mContext) {
        if (CacheUtil.getInstance(mContext) != null) {
            String user = CacheUtil.getInstance(mContext).getString("userbean");
            return JSON.parseObject(user, UserInfo.class);
        }

        return null;
    }

    /**
     * Returns the raw string under "token", which is written by setToken and by the three-argument
     * setUserInfo.
     */
    public static String getToken_2(Context mContext) {
        if (CacheUtil.getInstance(mContext) != null) {
            return CacheUtil.getInstance(mContext).getString("token");
        }

        return null;
    }

    /**
     * A null token writes null under "token" in place of the previous value.
     */
    public static void setToken(String token, Context mContext) {
        if (token != null && CacheUtil.getInstance(mContext) != null) {
            CacheUtil.getInstance(mContext).putString("token", token);
        } else {
            CacheUtil.getInstance(mContext).putString("token", null);
        }
    }

    /**
     * Parses the JSON that setXiaoqu stored under "xiaoqu" into a new Courts object on each call.
     */
    public static XiaoquBean.Courts getXiaoqu(Context mContext) {
        if (CacheUtil.getInstance(mContext) != null) {
            String xiaoqu = CacheUtil.getInstance(mContext).getString("xiaoqu");
            return JSON.parseObject(xiaoqu, XiaoquBean.Courts.class);
        }

        return null;
    }

    /**
     * Parses the JSON that setVerify stored under "verify" into a new VerifyStatusBean on each
     * call.
     */
    public static VerifyStatusBean getVerify(Context mContext) {
        if (CacheUtil.getInstance(mContext) != null) {
            String verify = CacheUtil.getInstance(mContext).getString("verify");
            return JSON.parseObject(verify, VerifyStatusBean.class);
        }

        return null;
    }

    public static void setXiaoqu(Context mContext, XiaoquBean.Courts xiaoqu) {
        if (CacheUtil.getInstance(mContext) != null) {
            String data = JSON.toJSONString(xiaoqu);
            CacheUtil.getInstance(mContext).putString("xiaoqu", data);
        } else {
            CacheUtil.getInstance(mContext).putString("xiaoqu", null);
        }
    }

    public static void setVerify(Context mContext, VerifyStatusBean verify) {
        if (CacheUtil.getInstance(mContext) != null) {
            String data = JSON.toJSONString(verify);
            CacheUtil.getInstance(mContext).putString("verify", data);
        } else {
            CacheUtil.getInstance(mContext).putString("verify", null);
        }
    }

    /**
     * Touches only "userbean" and leaves "token" as it was; a null bean or context leads to the
     * null write below.
     */
    public static void setUserInfo(UserInfo data, Context mContext) {
        if (data != null && mContext != null) {
            String info = JSON.toJSONString(data);
            CacheUtil.getInstance(mContext).putString("userbean", info);
        } else {
            CacheUtil.getInstance(mContext).putString("userbean", null);
        }
    }

    /**
     * The user and token are written or cleared together. For example, a null token with a valid
     * UserInfo clears the stored user as well.
     */
    public static void setUserInfo(String token, UserInfo data, Context mContext) {
        if (token != null && data != null && mContext != null) {
            String info = JSON.toJSONString(data);
            CacheUtil.getInstance(mContext).putString("userbean", info);
            CacheUtil.getInstance(mContext).putString("token", token);
        } else {
            CacheUtil.getInstance(mContext).putString("userbean", null);
            CacheUtil.getInstance(mContext).putString("token", null);
        }
    }

    /**
     * versionCode is turned into text by string concatenation, so code 12 becomes "12". If the
     * package lookup fails, both statics keep their earlier values.
     */
    public String getVersionInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Creates "allarel" under external storage. This is a different folder from dirPath.
     */
    public static void createFolder() {
        // mkdirs also creates missing parent folders; its boolean result is ignored.
        File file = new File(Environment.getExternalStorageDirectory() + "/allarel/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    /**
     * Wraps the url in a WXWebpageObject, puts that in a WXMediaMessage with title, description
     * and thumbnail, then sends a SendMessageToWX request. When WeChat is missing, it only shows a
     * toast and sends nothing.
     */
    public static void shareWeb(Context context, String appid, String url, String title, String descri, String thumbUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信");
            return;
        }
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(web);
        //微信会话里显示的内容
        msg.title = title;
        msg.description = descri;
        // A null or empty thumbUrl falls back to the app icon resource.
        if (TextUtils.isEmpty(thumbUrl)) {
            msg.setThumbImage(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon));
        } else {
            msg.setThumbImage(ImageUtils.getBitmap(thumbUrl));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The SDK echoes this transaction string back in its response so the reply can be matched
        // to this request.
        req.transaction = "webpage";
        req.message = msg;
        //分享好友需改为0，分享朋友圈需改为1
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
