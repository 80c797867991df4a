/*
 * Home screen: a vertical list of information items whose header row holds the banner, a
 * horizontal call-service list, a system-notice row and shortcut buttons. init builds a shared
 * parameter map with app id, sign, user, token and court, then asks HomePresenter for the banner,
 * call services and information. The HomeContract.HomeView methods banner, callService,
 * information and systemNotice take the replies and fill the views. setData and getDatas send
 * copies of the shared map with court_id set from the stored court. The notice time is kept per
 * user in the local systemNotice table: onResume sends the stored time, and each notice reply
 * writes the new time back. A matching EventBus string and pull-to-refresh both repeat the loads.
 */
package com.allarel.cn.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.allarel.cn.R;

import butterknife.Bind;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.SystemNotificationBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.BindXiaoquActivity;
import com.allarel.cn.activity.MoreZixunActivity;
import com.allarel.cn.activity.ScanActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.adapter.CallServieceAdapter;
import com.allarel.cn.adapter.InformationAdapter;
import com.allarel.cn.contract.HomeContract;
import com.allarel.cn.presenter.HomePresenter;
import com.allarel.cn.sqlhelper.DatabaseHelper;
import com.allarel.cn.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements View.OnClickListener, HomeContract.HomeView,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by HomeFragment$$ViewBinder; it shows the inflated header above the information
     * items, so the whole screen scrolls as one list.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView1;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * This and the other plain view fields below are looked up in the header view by initView, not
     * in the fragment layout, so they stay null until initView has run.
     */
    RelativeLayout system_notice;
    TextView number,more;
    private InformationAdapter adapter;
    RelativeLayout dongtai;

    /**
     * Owned by servieceAdapter as its backing list; callService clears and refills it in place so
     * the adapter sees the change.
     */
    private List<CallServiceBean.CallService> callServiceBeans = new ArrayList<>();
    /**
     * images and title are parallel lists: banner() fills both in one loop, so index i of each
     * belongs to the same banner entry.
     */
    private List<String> images = new ArrayList<>();
    private List title = new ArrayList();
    private List<InformationBean.Information> information = new ArrayList<>();
    /**
     * Neither paging value changes in this class, so getDatas always asks for page 1 with 10
     * items.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * init and onRefresh pass this map itself to the banner request, while other requests get
     * copies; getSystemNotice also writes into it directly.
     */
    private Map<String, Object> map = new HashMap<>();

    Banner banner;

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        // Shared request parameters that every request merges in. They are read once here, so
        // later account changes are not picked up; onGetMessage takes a changed court.
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));
        // court_id is left out when no court is stored; setData then skips its requests too, so
        // only the banner and the notice load.
        if (AppContext.getXiaoqu(mContext) != null) {
            map.put("court_id", AppContext.getXiaoqu(mContext).getCourt_id());
        }
        // Registered in init and unregistered in onDestroy, so string events reach onGetMessage
        // between those two points.
        EventBus.getDefault().register(this);

        // initView has to run first: it inflates the header and assigns banner, recyclerView and
        // view, all used by the lines below.
        initView();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();

        // The banner spans the screen width less dip2px(mContext, 30) and is half as tall; for a
        // 1080 px screen where dip2px returns 90, width is 990 and height 495, with integer
        // division rounding down.
        layoutParams.width = screenWidth - DensityUtils.dip2px(mContext, 30);
        layoutParams.height = (screenWidth - DensityUtils.dip2px(mContext, 30)) / 2;
        mPresenter.banner(map);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The header's gridview list scrolls sideways and shows callServiceBeans through
        // servieceAdapter.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        servieceAdapter = new CallServieceAdapter(mContext, callServiceBeans);
        recyclerView.setAdapter(servieceAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView1.setLayoutManager(mLayoutManager);
        adapter = new InformationAdapter(R.layout.information_item1, information);
        // The whole header, with banner, shortcuts and call services, becomes the header row of
        // recyclerView1, so it scrolls together with the information items.
        adapter.addHeaderView(view);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(adapter);
        // Loads the court title, call services and information; nothing happens here if no court
        // is stored.
        setData();

    }

    public static HomeFragment newInstance() {

        HomeFragment fragment = new HomeFragment();

        return fragment;

    }

    LinearLayout vote, visitor, xiaoquyilan, wuyezixun, xiaoqudongtai, yeweigongshi, yeweigonggao, yezhugongyue, tousu, baoxiu, hujiaofuwu, upxiaoqu;
    RecyclerView recyclerView;
    private CallServieceAdapter servieceAdapter;
    TextView context, xiaoqu;
    ImageView scan;

    private View view;

    private void initView() {

        // Inflated with no parent; it is attached only later, through adapter.addHeaderView in
        // init.
        view = LayoutInflater.from(mContext).inflate(R.layout.home_header, null);

        dongtai = view.findViewById(R.id.dongtai);
        system_notice = view.findViewById(R.id.system_notice);
        number = view.findViewById(R.id.number);
        context = view.findViewById(R.id.context);
        visitor = view.findViewById(R.id.visitor);
        yezhugongyue = view.findViewById(R.id.yezhugongyue);
        vote = view.findViewById(R.id.vote);
        xiaoquyilan = view.findViewById(R.id.xiaoquyilan);
        hujiaofuwu = view.findViewById(R.id.hujiaofuwu);
        wuyezixun = view.findViewById(R.id.wuyezixun);
        yeweigongshi = view.findViewById(R.id.yeweigongshi);
        upxiaoqu = view.findViewById(R.id.upxiaoqu);
        tousu = view.findViewById(R.id.tousu);
        xiaoqudongtai = view.findViewById(R.id.xiaoqudongtai);
        baoxiu = view.findViewById(R.id.baoxiu);
        more = view.findViewById(R.id.more);
        banner = view.findViewById(R.id.banner);
        yeweigonggao = view.findViewById(R.id.yeweigonggao);
        recyclerView = view.findViewById(R.id.gridview);
        xiaoqu = view.findViewById(R.id.xiaoqu);
        scan = view.findViewById(R.id.scan);

        // recyclerView1 comes from the ButterKnife binder, so binding must already have happened
        // when init calls initView.
        recyclerView1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each view registered here routes to onClick, which switches on the view id; the refresh
        // gesture goes to onRefresh.
        upxiaoqu.setOnClickListener(this);
        more.setOnClickListener(this);
        wuyezixun.setOnClickListener(this);
        xiaoqudongtai.setOnClickListener(this);
        yeweigongshi.setOnClickListener(this);
        yeweigonggao.setOnClickListener(this);
        baoxiu.setOnClickListener(this);
        tousu.setOnClickListener(this);
        vote.setOnClickListener(this);
        xiaoquyilan.setOnClickListener(this);
        yezhugongyue.setOnClickListener(this);
        system_notice.setOnClickListener(this);
        visitor.setOnClickListener(this);
        scan.setOnClickListener(this);
        swiperefresh.setOnRefreshListener(this);
        swiperefresh.setRefreshing(false);


    }

    /**
     * Runs on the main thread for every String posted to the default EventBus; only the exact text
     * "更新小区" does anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {

        if (message.equals("更新小区")) {
            // The new court goes into the shared map before setData and the banner copy read it; a
            // court must be stored at this point, as getXiaoqu is dereferenced directly.
            this.map.put("court_id", AppContext.getXiaoqu(mContext).getCourt_id());
            setData();
            Map<String, Object> map = new HashMap<>();
            map.putAll(this.map);
            mPresenter.banner(map);

        }
    }


    public void setData() {
        // The stored court is read again on each call, so a court chosen elsewhere shows up here
        // after the next setData.
        XiaoquBean.Courts courtsBean = AppContext.getXiaoqu(mContext);
        if (courtsBean != null) {
            xiaoqu.setText(courtsBean.getCourt_title());
            Map<String, Object> map = new HashMap<>();
            // court_id is put after putAll, so the stored court wins over this.map's.
            map.putAll(this.map);
            map.put("court_id", courtsBean.getCourt_id());
            mPresenter.callService(map);
            getDatas();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startScan; the toast appears only for result code 7 with a
        // non-null qrcode extra, and any other result is ignored.
        if (requestCode == 1 && resultCode == 7 && data != null && data.getStringExtra("qrcode") != null) {
            ToastUtils.showLong("二维码错误");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(mContext, this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        // Page URLs carry token, user_id, app_id=3 and sign=android; court-scoped pages read the
        // stored court at click time.
        switch (v.getId()) {
            case R.id.more:
                startActivity(new Intent(getActivity(),MoreZixunActivity.class));
                break;
            case R.id.scan:
                // With camera access already granted the scanner opens at once; otherwise the
                // camera permission group is requested, startScan runs only from onGranted, and a
                // denial shows a long toast.
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    startScan();
                } else {
                    PermissionUtils.permission(Manifest.permission_group.CAMERA)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    startScan();
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.showLong("没有摄像头权限");
                                }
                            }).request();
                }

                break;
            case R.id.system_notice:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/system_notice.html?token=" + AppContext.getToken_2(mContext) +
                        "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.upxiaoqu:
                startActivity(new Intent(getActivity(), BindXiaoquActivity.class));
                break;
            case R.id.visitor:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/my_card.html?token=" + AppContext.getToken_2(mContext)
                        + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            // The four news shortcuts open the same news list page and differ only in news_type, 1
            // to 4.
            case R.id.wuyezixun:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/news_list.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&news_type=1&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.xiaoqudongtai:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/news_list.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&news_type=2&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.yeweigongshi:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/news_list.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&news_type=3&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.yeweigonggao:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/news_list.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&news_type=4&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            // baoxiu and tousu open the same feedback history page, with feedback_type 1 and 2
            // respectively.
            case R.id.baoxiu:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/feedback_history.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&feedback_type=1&app_id=3&sign=android");
                break;
            case R.id.tousu:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/feedback_history.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&feedback_type=2&app_id=3&sign=android");
                break;
            case R.id.vote:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/vote_list.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.xiaoquyilan:
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/court_preview.html?court_id=" + AppContext.getXiaoqu(mContext).getCourt_id() + "&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            case R.id.yezhugongyue:
                // court_id is sent as a fixed 0 here rather than the stored court.
                WebActivity.startWebView(mContext, "", "https://cdn.community.example/webview/owners_convention.html?court_id=" + 0 + "&token="
                        + AppContext.getToken_2(mContext) + "&user_id=" + AppContext.getUserInfo(mContext).getUser_id() + "&app_id=3&sign=android");
                break;
            default:
                break;
        }

    }


    /**
     * Request code 1 links the scanner's result to the check in onActivityResult.
     */
    private void startScan() {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void banner(BannerBean bannerBean) {
        // Both lists are cleared before refilling, so the banner shows only the latest reply, and
        // an empty reply leaves both lists empty.
        title.clear();
        images.clear();
        List<BannerBean.Banner> bannerbeans = bannerBean.getList();
        for (int i = 0; i < bannerbeans.size(); i++) {
            title.add(bannerbeans.get(i).getTitle());
            // Each image path from the reply is turned into a full address by prefixing a fixed
            // host.
            images.add("https://cdn.community.example/" + bannerbeans.get(i).getImage_url());
        }
        // setBanner reapplies every setting and restarts the banner on each reply, now using the
        // refilled lists.
        setBanner();
    }

    @Override
    public void callService(CallServiceBean callServiceBean) {
        callServiceBeans.clear();
        List<CallServiceBean.CallService> service = callServiceBean.getList();
        // The call-service section is hidden when the reply has no entries and shown again when it
        // has some.
        if (service.size() == 0) {
            hujiaofuwu.setVisibility(View.GONE);
        } else {
            hujiaofuwu.setVisibility(View.VISIBLE);
        }
        // Refilled in place because servieceAdapter holds this same list object.
        callServiceBeans.addAll(service);
        servieceAdapter.notifyDataSetChanged();
    }

    @Override
    public void information(InformationBean informationBean) {
        List<InformationBean.Information> list = informationBean.getList();
        // The dongtai section is hidden when the page is empty and shown otherwise.
        if (list.size() == 0) {
            dongtai.setVisibility(View.GONE);
        } else {
            dongtai.setVisibility(View.VISIBLE);
        }
        // The list is cleared first, so each reply replaces the previous page rather than
        // appending to it.
        information.clear();
        information.addAll(list);
        adapter.setNewData(information);
    }

    @Override
    public void systemNotice(SystemNotificationBean systemNotificationBean) {
        // A null or empty title shows the placeholder text instead; the count gets a leading plus,
        // so 3 shows as "+3".
        String title = systemNotificationBean.getNotice_info().getTitle();
        if (TextUtils.isEmpty(title)) {
            context.setText("暂无通知");
        } else {
            context.setText(title);
        }
        number.setText("+" + systemNotificationBean.getNotice_num());

        ContentValues values = new ContentValues();
        // create_time is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException before anything is stored.
        values.put("time", Long.valueOf(systemNotificationBean.getNotice_info().getCreate_time()));
        Cursor cursor = DatabaseHelper.getInstance(mContext).getWritableDatabase().query("systemNotice", new String[]{"userID", "time"}, "userID=?",
                new String[]{AppContext.getUserInfo(mContext).getUser_id() + ""}, null, null, null, null);
        String time = "";
        // If several rows match this user, the time from the last row read is kept.
        while (cursor.moveToNext()) {
            time = cursor.getString(cursor.getColumnIndex("time"));
        }
        cursor.close();

        // An empty or missing stored time counts as no row, so a new row is inserted; otherwise
        // every row for this user gets the new time.
        if (TextUtils.isEmpty(time)) {
            // the row must carry the user id so later lookups by userID find it
            values.put("userID", AppContext.getUserInfo(mContext).getUser_id() + "");
            DatabaseHelper.getInstance(mContext).getWritableDatabase().insert("systemNotice", null, values);
        } else {
            DatabaseHelper.getInstance(mContext).getWritableDatabase().update("systemNotice", values, "userID=?"
                    , new String[]{AppContext.getUserInfo(mContext).getUser_id() + ""});
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice request is repeated on every resume, using whatever time is stored for the
        // user at that moment.
        getSystemNotice();
    }

    public void getSystemNotice() {
        Cursor cursor = DatabaseHelper.getInstance(mContext).getWritableDatabase().query("systemNotice", new String[]{"userID", "time"}, "userID=?",
                new String[]{AppContext.getUserInfo(mContext).getUser_id() + ""}, null, null, null, null);
        String time = "";
        while (cursor.moveToNext()) {
            time = cursor.getString(cursor.getColumnIndex("time"));
        }

        // With no stored time the current time in milliseconds is sent; otherwise the stored value
        // is parsed as a long, and a non-numeric value throws.
        if (TextUtils.isEmpty(time)) {
            long timestamp = System.currentTimeMillis();
            // time_int goes into the shared map itself, not a copy, so every later request built
            // from this.map carries it as well.
            map.put("time_int", timestamp);
        } else {
            map.put("time_int", Long.parseLong(time));
        }
        mPresenter.systemNotice(map);
        cursor.close();
    }

    /**
     * Called from banner() after images and title are refilled, so each call shows the current
     * lists.
     */
    private void setBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合
        banner.setBannerTitles(title);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


            }
        });

    }

    private void getDatas() {

        // A private copy keeps court_id, current_page and page_size out of the shared map; a court
        // must be stored, which setData checks before calling this.
        Map<String, Object> map = new HashMap<>();
        map.putAll(this.map);
        map.put("court_id", AppContext.getXiaoqu(mContext).getCourt_id());
        map.put("current_page", currentPage);
        map.put("page_size", pageSize);
        mPresenter.information(map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Repeats the banner, court and notice requests; the spinner is cleared right away instead of
     * when the replies arrive.
     */
    @Override
    public void onRefresh() {
        mPresenter.banner(map);
        setData();
        getSystemNotice();

        swiperefresh.setRefreshing(false);
    }
}
