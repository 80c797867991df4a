/*
 * Contract for uploading an image from the profile screen: the model's uploadImg response delivers
 * a Phone_loginBean to the view's uploadImg.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.Phone_loginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MeContract {

    interface MeView extends BaseView {
        void uploadImg(Phone_loginBean bean);
    }

    interface MeModel extends BaseModel {
        Observable<BaseResp<Phone_loginBean>> uploadImg(Map<String, Object> map);
    }
}
