/*
 * Declares the HTTP endpoints as a Retrofit interface: each annotation gives the verb and path,
 * and Retrofit builds the request when the returned Observable is subscribed. Two styles coexist.
 * The first group returns a String, and some of its methods pass the Authorization header
 * explicitly. The later group returns BaseResp<T>, which the model classes forward and
 * BaseObserver unwraps by code. Request fields travel as a Map body serialized by the configured
 * converter. Relative paths resolve under the base URL, paths with a leading slash resolve from
 * the host root, and upload names an absolute URL that replaces the base.
 */
package com.allarel.cn.net;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.CaptchaBean;
import com.allarel.cn.Bean.CityBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.ProvinceBean;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.Bean.SystemNotificationBean;
import com.allarel.cn.Bean.UpdateBean;
import com.allarel.cn.Bean.UserInfo;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.Bean.WXLoginBean;
import com.allarel.cn.Bean.XiaoquBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务访问接口
 */
public interface ApiService {
    //获取自动登录信息
    @GET("Auth/status")
    Observable<String> getMemberManager(@Header("Authorization") String authorization);

    //保存用户头像、昵称
    @POST("Member/saveProfile")
    Observable<String> saveProfile(@Body Map<String, Object> map, @Header("Authorization") String authorization);

    //密码登录
    @POST("Auth/login")
    Observable<String> passwordlogin(@Body Map<String, Object> map);

    //发送验证类短信
    @POST("Auth/sendLoginSms")
    Observable<String> sendLoginSms(@Body Map<String, Object> map);

    //发送验证类短信
    @POST("Auth/sendRegisterSms")
    Observable<String> sendRegisterSms(@Body Map<String, Object> map);

    //上传照片
    @POST("https://cdn.upload-host.example/")
    Observable<String> upload(@Body Map<String, Object> map, @Header("Authorization") String authorization);

    //获取协议内容
    @GET("Config/selectPublic")
    Observable<String> selectPublic();

    /**
     * Fetches the carousel list with no parameters and no Authorization header. It returns a
     * String that the caller must parse itself rather than a BaseResp, so BaseObserver cannot
     * consume it directly.
     */
    @GET("Carousel/query")
    Observable<String> Carousel();

    /**
     * Sends the id as a query parameter, so id 12 requests Carousel/get?id=12 relative to the base
     * URL. Because the parameter is a primitive int, a value is always present in the query.
     */
    @GET("Carousel/get")
    Observable<String> Carouseldetail(@Query("id") int id);

    //获取小区列表省
    @POST("api/mcourt/findProvinces")
    Observable<BaseResp<ProvinceBean>> findProvinces(@Body Map<String, Object> map);

    //获取小区列表市
    @POST("api/mcourt/findCities")
    Observable<BaseResp<CityBean>> findCities(@Body Map<String, Object> map);

    //获取小区列表区
    @POST("api/mcourt/findDistricts")
    Observable<BaseResp<CityBean>> findDistricts(@Body Map<String, Object> map);

    //获取小区列表
    @POST("api/mcourt/findCourts")
    Observable<BaseResp<XiaoquBean>> findCourts(@Body Map<String, Object> map);

    //更新
    @POST("/user/app_ver")
    Observable<BaseResp<UpdateBean>> app_ver(@Body Map<String, Object> map);

    //绑定手机号
    @POST("user/auth/bind_phone")
    Observable<BaseResp<Phone_loginBean>> bind_phone(@Body Map<String, Object> map);

    //上传认证资料
    @POST("/user/auth/user/verify/upload")
    Observable<BaseResp<RenzhengBean>> verify(@Body Map<String, Object> map);

    //授权操作者
    @POST("/user/auth/user/fverify/upload")
    Observable<BaseResp<RenzhengBean>> fverify(@Body Map<String, Object> map);

    //获取身份信息
    @POST("/user/auth/user/verify/status")
    Observable<BaseResp<VerifyStatusBean>> verifyStatus(@Body Map<String, Object> map);

    //更换头像
    @POST("user/auth/uploadImg")
    Observable<BaseResp<Phone_loginBean>> uploadImg(@Body Map<String, Object> map);

    //第三方登录
    @POST("user/auth/wechat_login")
    Observable<BaseResp<WXLoginBean>> OAuthLogin(@Body Map<String, Object> map);


    //新版本登录
    //获取验证码
    @POST("user/auth/sms_captcha")
    Observable<BaseResp<CaptchaBean>> sms_captcha(@Body Map<String, Object> map);

    //登录
    @POST("user/auth/phone_login")
    Observable<BaseResp<Phone_loginBean>> phone_login(@Body Map<String, Object> map);


    //获取登陆信息
    @POST("user/auth/status")
    Observable<BaseResp<UserInfo>> status(@Body Map<String, Object> map);


    //获取本地生活列表获取banner图
    @POST("api/banner/gets")
    Observable<BaseResp<BannerBean>> banner(@Body Map<String, Object> map);

    //拉取配置
    @POST("api/callService/gets")
    Observable<BaseResp<CallServiceBean>> callService(@Body Map<String, Object> map);

    //首页信息列表
    @POST("api/news/getList")
    Observable<BaseResp<InformationBean>> information(@Body Map<String, Object> map);

    //获取门禁列表
    @POST("/api/resident/getsByUser")
    Observable<BaseResp<OneCardBean>> getsByUser(@Body Map<String, Object> map);

    //开通虚拟卡
    @POST("/api/card/virtual/add")
    Observable<BaseResp<OneCardBean>> openVirtualCard(@Body Map<String, Object> map);

    //系统通知
    @POST("/api/systemNotice/getNewest")
    Observable<BaseResp<SystemNotificationBean>> systemNotice(@Body Map<String, Object> map);

    //获取登录验证码
    @GET("user/auth/captcha")
    Observable<BaseResp<CaptchaBean>> getLoginStringCode();
}
