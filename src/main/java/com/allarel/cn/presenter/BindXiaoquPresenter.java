/*
 * Fetches four lookup lists for this screen: provinces, cities, districts and courts. Each method
 * sends its map to the matching BindXiaoquModel call and composes the stream with the transformer
 * built from the view. It then subscribes a BaseObserver tied to the stored Context and passes the
 * parsed bean to the view method of the same name. Every failure goes to onError(1002, code, msg).
 * The presenter holds no state between the four calls, so whatever ties one lookup to an earlier
 * one has to be put in the map by the caller.
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.CityBean;
import com.allarel.cn.Bean.ProvinceBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.contract.BindXiaoquContract;
import com.allarel.cn.model.BindXiaoquModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class BindXiaoquPresenter extends BasePresenter<BindXiaoquContract.BindXiaoquView,BindXiaoquContract.BindXiaoquModel> {
    /**
     * Used only as the argument to each BaseObserver constructor.
     */
    private Context mContext;
    public BindXiaoquPresenter(Context context,BindXiaoquContract.BindXiaoquView view) {
        super(new BindXiaoquModel(),view);
        mContext = context;
    }
    public void findProvinces(Map<String, Object> map) {
        mModel.findProvinces(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<ProvinceBean>(mContext) {
            @Override
            protected void onSuccessResponse(ProvinceBean bean) {
                getView().findProvinces(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * findCities and findDistricts both parse into CityBean, so the view can tell the two answers
     * apart only by which callback, findCities or findDistricts, receives them.
     */
    public void findCities(Map<String, Object> map) {
        mModel.findCities(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CityBean>(mContext) {
            @Override
            protected void onSuccessResponse(CityBean bean) {
                getView().findCities(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    public void findDistricts(Map<String, Object> map) {
        mModel.findDistricts(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<CityBean>(mContext) {
            @Override
            protected void onSuccessResponse(CityBean bean) {
                getView().findDistricts(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
    /**
     * Unlike the three region lookups, the result here parses into XiaoquBean and is delivered
     * through findCourts.
     */
    public void findCourts(Map<String, Object> map) {
        mModel.findCourts(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<XiaoquBean>(mContext) {
            @Override
            protected void onSuccessResponse(XiaoquBean bean) {
                getView().findCourts(bean);
            }

            @Override
            protected void onErrorResponse(int code, String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
