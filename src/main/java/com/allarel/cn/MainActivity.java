/*
 * Hosts the app's four bottom tabs, each made of a label and an icon, and shows one fragment per
 * tab in the fl_fragment container. init puts the labels and icons into parallel lists, makes the
 * activity the click listener of the four tab containers, and opens the first tab. A click goes
 * through onClick to changePageFragment, which creates that tab's fragment on first use, records
 * position and recolors the tabs through changePageSelect. It then calls switchFragment, which
 * hides the current fragment, adds or shows the new one and stores it in fragment_now.
 */
package com.allarel.cn;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.fragment.HomeFragment;
import com.allarel.cn.fragment.MeFragment;
import com.allarel.cn.fragment.ServiceFragment;
import com.allarel.cn.fragment.YitingFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity implements View.OnClickListener {
    @Bind(R.id.ll_tab1)
    RelativeLayout llTab1;

    @Bind(R.id.ll_tab2)
    RelativeLayout llTab2;

    @Bind(R.id.ll_tab3)
    RelativeLayout llTab3;

    @Bind(R.id.ll_tab4)
    RelativeLayout llTab4;

    @Bind(R.id.tv1)
    TextView tv1;

    @Bind(R.id.tv2)
    TextView tv2;

    @Bind(R.id.tv3)
    TextView tv3;

    @Bind(R.id.tv4)
    TextView tv4;

    @Bind(R.id.shouye)
    ImageView shouye;

    @Bind(R.id.imag_mytask)
    ImageView imag_mytask;

    @Bind(R.id.imag_danyou)
    ImageView imag_danyou;

    @Bind(R.id.imag_geren)
    ImageView imag_geren;

    /**
     * tv_list and iv_list are parallel: index i is tab i for both, from 0 (home) to 3.
     */
    private List<TextView> tv_list = new ArrayList<>();

    private List<ImageView> iv_list = new ArrayList<>();

    /**
     * Index of the selected tab, 0 to 3, set by changePageFragment.
     */
    private int position = 0;

    private HomeFragment homeFragment; //首页
    private ServiceFragment serviceFragment; //服务
    private YitingFragment yitingFragment;  //易停
    private MeFragment meFragment;

    /**
     * Null until the first switchFragment call, which is why the first add has no fragment to
     * hide.
     */
    private Fragment fragment_now = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void init() {
        // The order of these adds fixes each tab's index, which must match the indexes used in
        // changePageSelect and the positions set in changePageFragment.
        tv_list.add(tv1);
        tv_list.add(tv2);
        tv_list.add(tv3);
        tv_list.add(tv4);
        iv_list.add(shouye);
        iv_list.add(imag_mytask);
        iv_list.add(imag_danyou);
        iv_list.add(imag_geren);

        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);
        llTab4.setOnClickListener(this);

        // position is still 0 here, so tab 0 is highlighted before the home fragment is shown.
        changePageSelect(position);
        changePageFragment(R.id.ll_tab1);
    }

    /**
     * Gives the tab at index selected dark text and its "2" drawable, and every other tab grey
     * text and its "1" drawable. For example, selected = 2 highlights the yiting tab and greys
     * tabs 0, 1 and 3. A value outside 0 to 3 greys all four.
     */
    public void changePageSelect(int selected) {
        for (int i = 0; i < tv_list.size(); i++) {
            if (selected == i) {
                tv_list.get(i).setTextColor(Color.parseColor("#30343D"));
                if (i == 0) {
                    iv_list.get(i).setImageResource(R.drawable.home2);
                } else if (i == 1) {
                    iv_list.get(i).setImageResource(R.drawable.service2);
                } else if (i == 2) {
                    iv_list.get(i).setImageResource(R.drawable.yiting2);
                } else if (i == 3) {
                    iv_list.get(i).setImageResource(R.drawable.me2);
                }
            } else {
                tv_list.get(i).setTextColor(Color.parseColor("#868585"));
                if (i == 0) {
                    iv_list.get(i).setImageResource(R.drawable.home1);
                }
                if (i == 1) {
                    iv_list.get(i).setImageResource(R.drawable.service1);
                }
                if (i == 2) {
                    iv_list.get(i).setImageResource(R.drawable.yiting1);
                }
                if (i == 3) {
                    iv_list.get(i).setImageResource(R.drawable.me1);
                }
            }
        }
    }

    /**
     * Each fragment is created once and then reused, and switchFragment hides it rather than
     * removing it, so its state survives tab changes. Unknown ids fall to default and change
     * nothing.
     */
    public void changePageFragment(int viewId) {
        switch (viewId) {
            case R.id.tv1:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                }
                position = 0;
                changePageSelect(position);
                switchFragment(fragment_now, homeFragment);
                break;
            case R.id.ll_tab1:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                }
                position = 0;
                changePageSelect(position);
                switchFragment(fragment_now, homeFragment);
                break;
            case R.id.ll_tab2:
                if (serviceFragment == null) {
                    serviceFragment = ServiceFragment.newInstance();
                }
                position = 1;
                changePageSelect(position);
                switchFragment(fragment_now, serviceFragment);
                break;
            case R.id.ll_tab3:
                if (yitingFragment == null) {
                    yitingFragment = YitingFragment.newInstance();
                }
                position = 2;
                changePageSelect(position);
                switchFragment(fragment_now, yitingFragment);
                break;
            case R.id.ll_tab4:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                position = 3;
                changePageSelect(position);
                switchFragment(fragment_now, meFragment);
                break;
            default:
                break;
        }
    }

    /**
     * from is the fragment currently shown and may be null; a null to does nothing and leaves
     * fragment_now unchanged.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (to == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // isAdded decides between adding the fragment to the container for the first time and
        // showing one added earlier.
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            if (from == null) {
                transaction.add(R.id.fl_fragment, to).show(to).commit();
            } else {
                // commitAllowingStateLoss lets this commit run even after the activity state has
                // been saved, at the cost of the change not being restored.
                transaction.hide(from).add(R.id.fl_fragment, to).show(to).commitAllowingStateLoss();
            }
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commit();
        }

        // Updated as soon as the transaction is committed, although a commit only schedules the
        // change to run later on the main thread.
        fragment_now = to;
    }

    @Override
    public void onClick(View v) {
        // Forwards each tab container's own id, which matches the cases changePageFragment
        // handles.
        switch (v.getId()) {
            case R.id.ll_tab1:
                changePageFragment(R.id.ll_tab1);
                break;
            case R.id.ll_tab2:
                changePageFragment(R.id.ll_tab2);
                break;
            case R.id.ll_tab3:
                changePageFragment(R.id.ll_tab3);
                break;
            case R.id.ll_tab4:
                changePageFragment(R.id.ll_tab4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
