/*
 * Sends one update request. Update passes the map to UpdateModel and composes the stream with the
 * transformer built from the view. It subscribes a BaseObserver on the stored Context and then
 * delivers the UpdateBean to the view's Update, or on failure calls onError(1002, code, msg).
 */
package com.allarel.cn.presenter;

import android.content.Context;

import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.Bean.UpdateBean;
import com.allarel.cn.contract.UpdateContract;
import com.allarel.cn.model.UpdateModel;
import com.allarel.cn.net.BaseObserver;
import com.allarel.cn.net.RxTransformer;

import java.util.Map;

public class UpdatePresenter extends BasePresenter<UpdateContract.UpdateView,UpdateContract.UpdateModel> {
    /**
     * Only read when building the BaseObserver.
     */
    private Context mContext;
    public UpdatePresenter(Context context,UpdateContract.UpdateView view) {
        super(new UpdateModel(),view);
        mContext = context;
    }
    public void Update(Map<String, Object> map) {
        mModel.Update(map).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<UpdateBean>(mContext) {
            @Override
            protected void onSuccessResponse(UpdateBean bean) {
                getView().Update(bean);
            }

            @Override
            protected void onErrorResponse( int code,String msg) {
                getView().onError(1002,code,msg);
            }
        });
    }
}
