package com.allarel.cn.Base;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.allarel.cn.net.ApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of the contract models. mApiService is built once, on first use, against the API address
 * in the system property api.base.url.
 */
public interface BaseModel {

    // Scalars first, so Observable<String> calls get the raw body; fastjson takes everything else.
    ApiService mApiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080/"))
            .client(new OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .build()
            .create(ApiService.class);
}
