/*
 * Screen that lists the user's one-card entries and shows real-name and face-collection status,
 * sending every request through OneCardPresenter. init builds one shared request map of app id,
 * sign, user id and token, sets up the list and click listeners, and asks for the card list;
 * onResume, pull-to-refresh and the result callbacks reuse that same map. The presenter answers
 * through the getsByUser, verifyStatus, Fverify and openVirtualCard callbacks, which update views
 * and often send a follow-up request. OnClickListener(position, index) takes a card by adding
 * entry ids to a copy of the shared parameters.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.allarel.cn.R;

import butterknife.Bind;

import com.blankj.utilcode.util.ToastUtils;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.Bean.RenzhengBean;
import com.allarel.cn.Bean.VerifyStatusBean;
import com.allarel.cn.adapter.OneCardAdapter;
import com.allarel.cn.contract.OneCardContract;
import com.allarel.cn.presenter.OneCardPresenter;
import com.allarel.cn.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneCardActivity extends BaseMvpActivity<OneCardPresenter> implements View.OnClickListener, OneCardContract.OneCardView, SwipeRefreshLayout.OnRefreshListener{


    @Bind(R.id.renzheng)
    RelativeLayout renzheng;
    @Bind(R.id.face_caiji)
    RelativeLayout face_caiji;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.caijizhuangtai)
    TextView caijizhuangtai;
    @Bind(R.id.renzhengzhuangtai)
    TextView renzhengzhuangtai;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_zanwu)
    LinearLayout ll_zanwu;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Shared request parameters built in init; every presenter call here sends this map or a new
     * map that includes it.
     */
    private Map<String, Object> map;
    private OneCardAdapter oneCardAdapter;
    /**
     * Backing list shared with oneCardAdapter; getsByUser changes it in place and notifies the
     * adapter, so the list object must not be replaced.
     */
    private List<OneCardBean.OneCards> oneCards = new ArrayList<>();
    private String bestImage0;

    @Override
    protected OneCardPresenter createPresenter() {
        return new OneCardPresenter(mContext, this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_one_card;
    }


    @Override
    protected void init() {
        map = new HashMap<>();
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        oneCardAdapter = new OneCardAdapter(mContext, oneCards);
        recyclerView.setAdapter(oneCardAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        renzheng.setOnClickListener(this);
        face_caiji.setOnClickListener(this);
        back.setOnClickListener(this);
        swiperefresh.setOnRefreshListener(this);
        swiperefresh.setRefreshing(false);
        mPresenter.getsByUser(map);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.renzheng:  //实名认证
                startActivity(new Intent(OneCardActivity.this, IdCardActivity.class));
                break;
            case R.id.face_caiji: //人脸采集
                // Request code 1 is the one onActivityResult checks to pick up the collected face
                // image.
                startActivityForResult(new Intent(OneCardActivity.this, FaceCollectionActivity.class), 1);
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is fetched again on each resume so the texts match after returning from
        // IdCardActivity or another screen.
        mPresenter.verifyStatus(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null intent and a non-empty bestImage0 extra leads to an
        // upload; resultCode is not checked, and anything else is ignored.
        if (requestCode == 1) {
            if (data != null) {
                bestImage0 = data.getStringExtra("bestImage0");          // 获取采集的图片
                if (!TextUtils.isEmpty(bestImage0)) {
                    // The Base64 image is decoded to a bitmap and saved, and the returned path is
                    // what is sent as face_img.
                    String path = ImageUtils.saveBitmap(ImageUtils.base64ToBitmap(bestImage0));

                    Map<String,Object> maps = new HashMap<>();
                    maps.put("face_img",path);
                    maps.put("name",data.getStringExtra("name"));
                    maps.putAll(map);
                    mPresenter.Fverify(maps);
                }
            }
        }
    }


    /**
     * position must index oneCards and index must index that entry's details list, or get() throws.
     */
    public void OnClickListener(int position, int index) {
        // A new local map shadows the field so card ids never stay in the shared parameters;
        // this.map is merged after them. Example: position 0, index 1 sends entry 0's court id and
        // the building, unit and resident id of its second detail.
        Map<String, Object> map = new HashMap<>();
        map.put("court_id", oneCards.get(position).getCourt_id());
        map.put("building_id", oneCards.get(position).getDetails().get(index).getBuilding_id());
        map.put("unit_id", oneCards.get(position).getDetails().get(index).getUnit_id());
        map.put("resident_id", oneCards.get(position).getDetails().get(index).getId());
        map.putAll(this.map);
        mPresenter.openVirtualCard(map);
    }

    @Override
    public void Fverify(RenzhengBean bean) {
        ToastUtils.showLong("采集成功");
        mPresenter.verifyStatus(map);
    }

    @Override
    public void verifyStatus(VerifyStatusBean bean) {
        AppContext.setVerify(mContext,bean);
        int face_verify = bean.getFace_verify();
        int real_verify  = bean.getReal_verify();
        // Codes 0 and 1 set both text and color; 2 sets only the text and keeps the previous
        // color; any other code leaves the view unchanged.
        if (real_verify  == 0){
            renzhengzhuangtai.setText("未认证");
            renzhengzhuangtai.setTextColor(getResources().getColor(R.color.faceid));
        }else if(real_verify  == 1){
            renzhengzhuangtai.setText("已认证");
            renzhengzhuangtai.setTextColor(getResources().getColor(R.color.fuwu2));
        }else if(real_verify  == 2){
            renzhengzhuangtai.setText("认证中");
        }

        if (face_verify == 0){
            caijizhuangtai.setText("未采集");
            caijizhuangtai.setTextColor(getResources().getColor(R.color.faceid));
        }else if(face_verify == 1){
            caijizhuangtai.setText("已采集");
            caijizhuangtai.setTextColor(getResources().getColor(R.color.fuwu2));
        }else if(face_verify == 2){
            caijizhuangtai.setText("认证中");
        }
    }

    @Override
    public void getsByUser(OneCardBean bean) {
        // Clearing before the refill makes repeated calls replace the list rather than append;
        // ll_zanwu is shown only for an empty result, and the adapter is notified in both cases.
        oneCards.clear();
        if (bean.getList().size() == 0){
            ll_zanwu.setVisibility(View.VISIBLE);
            oneCardAdapter.notifyDataSetChanged();
        }else {
            ll_zanwu.setVisibility(View.GONE);
            oneCards.addAll(bean.getList());
            oneCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openVirtualCard(OneCardBean bean){

        ToastUtils.showLong("领卡成功");
        mPresenter.getsByUser(map);
        oneCardAdapter.setNotifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mPresenter.getsByUser(map);
        mPresenter.verifyStatus(map);
        // The refresh indicator is turned off right after the requests are sent, not when their
        // results arrive.
        swiperefresh.setRefreshing(false);
    }
}
