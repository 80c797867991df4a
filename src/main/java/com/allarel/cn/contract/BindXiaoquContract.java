/*
 * Contract for choosing a residential court by region. The model looks up provinces, cities,
 * districts and courts, each with a parameter map, and the view has one callback per level.
 * findCities and findDistricts share CityBean, which fills cities or districts respectively.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.CityBean;
import com.allarel.cn.Bean.ProvinceBean;
import com.allarel.cn.Bean.XiaoquBean;

import io.reactivex.Observable;

import java.util.Map;

public interface BindXiaoquContract {

    interface BindXiaoquView extends BaseView {
        void findProvinces(ProvinceBean bean);

        void findCities(CityBean bean);

        void findDistricts(CityBean bean);

        void findCourts(XiaoquBean bean);
    }

    interface BindXiaoquModel extends BaseModel {
        Observable<BaseResp<ProvinceBean>> findProvinces(Map<String, Object> map);

        Observable<BaseResp<CityBean>> findCities(Map<String, Object> map);

        Observable<BaseResp<CityBean>> findDistricts(Map<String, Object> map);

        /**
         * Courts are the last level and arrive as a XiaoquBean.
         */
        Observable<BaseResp<XiaoquBean>> findCourts(Map<String, Object> map);
    }
}
