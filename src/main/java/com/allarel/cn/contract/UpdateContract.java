/*
 * Contract for the update check: the model's Update response delivers an UpdateBean to the view's
 * Update.
 */
package com.allarel.cn.contract;

import com.allarel.cn.Base.BaseModel;
import com.allarel.cn.Base.BaseResp;
import com.allarel.cn.Base.BaseView;
import com.allarel.cn.Bean.UpdateBean;

import io.reactivex.Observable;

import java.util.Map;

public interface UpdateContract {

    interface UpdateView extends BaseView {
        void Update(UpdateBean bean);
    }

    interface UpdateModel extends BaseModel {
        Observable<BaseResp<UpdateBean>> Update(Map<String, Object> map);
    }
}
