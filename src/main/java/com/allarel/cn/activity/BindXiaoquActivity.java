/*
 * Lets the user choose a court through four chained spinners: province, city, district and court.
 * Each level is fetched through the presenter. Every reply fills its backing list with a
 * placeholder first item followed by the server entries, and choosing an item in one spinner
 * requests the next level using that item's code. The chosen court is held in courts. When next is
 * tapped, the court is saved, MainActivity opens, and events are posted to refresh court displays
 * and close the phone binding screens. The lists are shared with their adapters, so each is
 * changed in place and then followed by notifyDataSetChanged.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.CityBean;
import com.allarel.cn.Bean.ProvinceBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.MainActivity;
import com.allarel.cn.adapter.AreaAdapter;
import com.allarel.cn.adapter.CityAdapter;
import com.allarel.cn.adapter.ProvinesAdapter;
import com.allarel.cn.adapter.XiaoquAdapter;
import com.allarel.cn.contract.BindXiaoquContract;
import com.allarel.cn.presenter.BindXiaoquPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindXiaoquActivity extends BaseMvpActivity<BindXiaoquPresenter> implements View.OnClickListener, BindXiaoquContract.BindXiaoquView {


    @Bind(R.id.sprovinces)
    Spinner sprovines;
    @Bind(R.id.city)
    Spinner city;
    @Bind(R.id.area)
    Spinner area;
    @Bind(R.id.xiaoqu)
    Spinner xiaoqu;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Backing lists handed to the adapters in init and refilled in place by the find callbacks.
     */
    private List<ProvinceBean.Provinces> list = new ArrayList<>();
    private List<CityBean.City> cityList = new ArrayList<>();
    /**
     * areaList holds districts, reusing the city item type.
     */
    private List<CityBean.City> areaList = new ArrayList<>();
    private List<XiaoquBean.Courts> xiaoquList = new ArrayList<>();
    private ProvinesAdapter provinesAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    private XiaoquAdapter xiaoquAdapter;
    /**
     * The currently selected court; it stays null until the court spinner reports a selection.
     */
    private XiaoquBean.Courts courts;

    @Override
    protected BindXiaoquPresenter createPresenter() {
        return new BindXiaoquPresenter(mContext, this);
    }

    @Override
    protected void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));
        // The province request uses the user id and token saved by the phone binding step.
        mPresenter.findProvinces(map);
        provinesAdapter = new ProvinesAdapter(mContext, list);
        sprovines.setAdapter(provinesAdapter);
        cityAdapter = new CityAdapter(mContext, cityList);
        city.setAdapter(cityAdapter);
        areaAdapter = new AreaAdapter(mContext, areaList);
        area.setAdapter(areaAdapter);
        xiaoquAdapter = new XiaoquAdapter(mContext, xiaoquList);
        xiaoqu.setAdapter(xiaoquAdapter);
        setListener();
        next.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // -111 marks the placeholder court added in findCourts. Choosing it, or tapping
                // before any court list has loaded, shows a prompt instead of saving.
                if (courts != null && courts.getCourt_id() != -111) {
                    AppContext.setXiaoqu(mContext, courts);
                    startActivity(new Intent(this, MainActivity.class));
                    // Two events are posted: "更新小区" for subscribers that refresh the court, then
                    // "finish", which closes both phone binding screens if they are still open;
                    // those screens ignore the first string.
                    EventBus.getDefault().post("更新小区");
                    EventBus.getDefault().post("finish");
                    finish();
                } else {
                    Toast.makeText(mContext, "请选择小区", Toast.LENGTH_LONG).show();
                }

                break;
        }

    }

    @Override
    public void findProvinces(ProvinceBean provinceBean) {
        // Provinces are requested only in init, so list is appended to without being cleared
        // first.
        List<ProvinceBean.Provinces> list1 = provinceBean.getProvinces();
        ProvinceBean.Provinces provinces = new ProvinceBean.Provinces();
        provinces.setCode(0);
        // The code 0 placeholder sits at index 0, so spinner positions match list indexes.
        provinces.setName("请选择省份");
        list.add(provinces);
        list.addAll(list1);
        provinesAdapter.notifyDataSetChanged();
    }

    @Override
    public void findCities(CityBean cityBean) {
        // Clearing first makes a new province choice replace the old cities instead of adding to
        // them.
        cityList.clear();
        List<CityBean.City> list = cityBean.getCities();
        // The placeholder keeps index 0, so choosing spinner position 3 reads cityList.get(3),
        // which is the third city from the server.
        CityBean.City city = new CityBean.City();
        city.setCode(0);
        city.setName("市");
        cityList.add(city);
        cityList.addAll(list);
        cityAdapter.notifyDataSetChanged();

    }

    @Override
    public void findDistricts(CityBean cityBean) {
        // A new city choice replaces the districts, following the same placeholder-first layout.
        areaList.clear();
        List<CityBean.City> list = cityBean.getDistricts();
        CityBean.City city = new CityBean.City();
        city.setCode(0);
        city.setName("区");
        areaList.add(city);
        areaList.addAll(list);
        areaAdapter.notifyDataSetChanged();
    }

    @Override
    public void findCourts(XiaoquBean xiaoquBean) {
        // Each district change resets the courts to the placeholder plus the newly returned
        // entries.
        xiaoquList.clear();
        List<XiaoquBean.Courts> list = xiaoquBean.getCourts();
        XiaoquBean.Courts courts1 = new XiaoquBean.Courts();
        // -111 is the id onClick tests for, so the placeholder can never be saved as a choice.
        courts1.setCourt_id(-111);
        courts1.setCourt_title("小区");
        xiaoquList.add(courts1);
        xiaoquList.addAll(list);
        xiaoquAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        sprovines.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> map = new HashMap<>();
                // Position 0 is the placeholder with code 0, so a selection of the placeholder
                // also requests cities using code 0.
                map.put("code", list.get(i).getCode());
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
                map.put("token", AppContext.getToken_2(mContext));
                mPresenter.findCities(map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> map = new HashMap<>();
                // The chosen city's code asks for its districts; the reply rebuilds areaList
                // through findDistricts.
                map.put("code", cityList.get(i).getCode());
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
                map.put("token", AppContext.getToken_2(mContext));
                mPresenter.findDistricts(map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> map = new HashMap<>();
                // The chosen district's code asks for its courts; the reply rebuilds xiaoquList
                // through findCourts.
                map.put("code", areaList.get(i).getCode());
                map.put("app_id", 3);
                map.put("sign", "android");
                map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
                map.put("token", AppContext.getToken_2(mContext));
                mPresenter.findCourts(map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        xiaoqu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen court, placeholder included; the next click rejects the
                // placeholder by its -111 id.
                courts = xiaoquList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_xiaoqu;
    }
}
