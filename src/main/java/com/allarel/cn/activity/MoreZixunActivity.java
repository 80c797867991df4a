/*
 * Shows a paged list of information items for the stored community, with pull-to-refresh and
 * load-more at the end of the list. The adapter and this activity share one list. A refresh clears
 * the list and resets currentPage to 1, each presenter reply appends its page, and currentPage
 * advances only while more pages remain. Every request reads the community id, user id and token
 * from AppContext, so a community and user info must already be stored. The banner, service and
 * notice callbacks from HomeContract do nothing here.
 */
package com.allarel.cn.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.allarel.cn.R;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Bean.BannerBean;
import com.allarel.cn.Bean.CallServiceBean;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.Bean.SystemNotificationBean;
import com.allarel.cn.adapter.InformationAdapter;
import com.allarel.cn.contract.HomeContract;
import com.allarel.cn.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreZixunActivity extends BaseMvpActivity<HomePresenter> implements View.OnClickListener, HomeContract.HomeView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @Bind(R.id.zanwu)
    TextView zanwu;
    @Bind(R.id.back)
    LinearLayout back;

    private InformationAdapter adapter;

    /**
     * Backing list handed to the adapter. It grows page by page and is cleared only in onRefresh.
     */
    private List<InformationBean.Information> information = new ArrayList<>();

    /**
     * Page to request next. It starts at 1 and stops advancing once the last page has arrived.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_more_zixun;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(mContext, this);
    }
    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InformationAdapter(R.layout.information_item1, information);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(LinearLayout.OVER_SCROLL_NEVER);

        swiperefresh.setOnRefreshListener(this);
        back.setOnClickListener(this);
        // The first load goes through onRefresh, so it starts from an empty list and page 1.
        onRefresh();
        //实现列表上滑自动加载更多的数据
        setListener();
    }


    @Override
    public void onRefresh() {
        information.clear();
        // Notifying before the request keeps the adapter from showing rows that were just removed
        // while page 1 loads.
        adapter.notifyDataSetChanged();
        currentPage = 1;
        getDatas();
    }

    private void getDatas() {
        Map<String, Object> map = new HashMap<>();
        // getXiaoqu and getUserInfo are dereferenced directly, so this method requires both to be
        // stored.
        map.put("court_id", AppContext.getXiaoqu(mContext).getCourt_id());
        map.put("current_page", currentPage);
        map.put("page_size", pageSize);
        map.put("app_id", 3);
        map.put("sign", "android");
        map.put("user_id", AppContext.getUserInfo(mContext).getUser_id());
        map.put("token", AppContext.getToken_2(mContext));
        mPresenter.information(map);
    }

    @Override
    public void information(InformationBean bean) {
        List<InformationBean.Information> list = bean.getList();
        // zanwu reflects only this reply: it is shown when the returned page is empty and hidden
        // otherwise.
        if (list.size() == 0) {
            zanwu.setVisibility(View.VISIBLE);
        } else {
            zanwu.setVisibility(View.GONE);
        }
        information.addAll(list);
        adapter.setNewData(information);
        // For example, with 3 total pages and currentPage 1, the page is appended and currentPage
        // becomes 2. When currentPage is 3, loadMoreEnd tells the adapter that all data is loaded,
        // so it stops asking for more.
        if (bean.getPage().getTotalpages() > currentPage) {
            currentPage++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();//数据全部加载完毕
        }
        // Ends the pull-to-refresh spinner for both the first page and later pages.
        swiperefresh.setRefreshing(false);//停止刷新
    }

    @Override
    public void banner(BannerBean bean) {

    }

    @Override
    public void callService(CallServiceBean bean) {

    }

    @Override
    public void systemNotice(SystemNotificationBean bean) {

    }

    public void setListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more waits 1 second and then requests currentPage, which information() has
                // already advanced past the previous page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDatas();
                    }
                }, 1000);
            }
        }, recyclerView);
    }
}
