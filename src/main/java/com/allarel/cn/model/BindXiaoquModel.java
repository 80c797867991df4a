/*
 * Implements the BindXiaoquContract model for a four-level lookup that the endpoint paths name as
 * provinces, cities, districts and courts. Each call passes its map straight to mApiService and
 * returns the Observable untouched. The city and district lookups share the CityBean response
 * type.
 */
package com.allarel.cn.model;

import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Bean.CityBean;
import com.allarel.cn.Bean.ProvinceBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.contract.BindXiaoquContract;

import io.reactivex.Observable;

import java.util.Map;

public class BindXiaoquModel implements BindXiaoquContract.BindXiaoquModel {
    @Override
    public Observable<BaseResp<ProvinceBean>> findProvinces(Map<String, Object> map) {
        return mApiService.findProvinces(map);
    }

    @Override
    public Observable<BaseResp<CityBean>> findCities(Map<String, Object> map) {
        return mApiService.findCities(map);
    }

    @Override
    public Observable<BaseResp<CityBean>> findDistricts(Map<String, Object> map) {
        return mApiService.findDistricts(map);
    }

    @Override
    public Observable<BaseResp<XiaoquBean>> findCourts(Map<String, Object> map) {
        return mApiService.findCourts(map);
    }
}
