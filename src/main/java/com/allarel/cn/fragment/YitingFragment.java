/*
 * Hosts five service pages behind a tab strip. init collects the tab labels and icons into
 * parallel lists, fills a ViewPager with five child fragments and links a SmartTabLayout to it.
 * Whether the user swipes, taps a strip tab or taps one of the five bound tab rows, control ends
 * in changePageSelect, which repaints every icon so only the chosen index shows its active
 * drawable. Tapping a row also goes through changePageFragment, which lazily creates and caches
 * that page's fragment and hands it to switchFragment. switchFragment shows it in R.id.fl_fragment
 * and tracks the visible one in fragment_now.
 */
package com.allarel.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.allarel.cn.R;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class YitingFragment extends BaseMvpFragment implements View.OnClickListener {
    @Bind(R.id.ll_tab1)
    RelativeLayout llTab1;
    @Bind(R.id.ll_tab2)
    RelativeLayout llTab2;
    @Bind(R.id.ll_tab3)
    RelativeLayout llTab3;
    @Bind(R.id.ll_tab4)
    RelativeLayout llTab4;
    @Bind(R.id.ll_tab5)
    RelativeLayout llTab5;

    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.shouye)
    ImageView shouye;
    @Bind(R.id.imag_mytask)
    ImageView imag_mytask;
    @Bind(R.id.imag_danyou)
    ImageView imag_danyou;
    @Bind(R.id.imag_geren)
    ImageView imag_geren;
    @Bind(R.id.imag_geren5)
    ImageView imag_geren5;
   @Bind(R.id.tabs)
    SmartTabLayout tabs;
    @Bind(R.id.view_pager)
   CustomViewPager viewPager;
    /**
     * Parallel to iv_list, index i in both belongs to tab i. changePageSelect loops up to this
     * list's size, so it does nothing until init has filled it.
     */
    private List<TextView> tv_list = new ArrayList<>();
    private List<ImageView> iv_list = new ArrayList<>();
    /**
     * Written only by changePageFragment, holding the index (0 to 4) of the row last tapped.
     */
    private int position = 0;
    /**
     * The child fragment currently shown in fl_fragment. It stays null until the first
     * switchFragment, and that null is what makes the first switch add without hiding anything.
     */
    private Fragment fragment_now = null;
    /**
     * Cached pages for changePageFragment. Each is created on first use and reused afterwards, so
     * it keeps its state across switches.
     */
    private oneFragment cardFragment = null;  // 智慧一卡通
    private TwoFragment chargingFragment = null;
    private Fragment3 rentalFragment = null;
    private Fragment4 parkingFragment = null;
    private Fragment5 lockerFragment = null;

    public static YitingFragment newInstance() {
        return new YitingFragment();
    }

    @Override
    protected void init() {
        tv_list.add(tv1);
        tv_list.add(tv2);
        tv_list.add(tv3);
        tv_list.add(tv4);
        tv_list.add(tv5);
        iv_list.add(shouye);
        iv_list.add(imag_mytask);
        iv_list.add(imag_danyou);
        iv_list.add(imag_geren);
        iv_list.add(imag_geren5);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);
        llTab4.setOnClickListener(this);
        llTab5.setOnClickListener(this);
        // The order pages are added here fixes the tab indices 0 to 4 that changePageSelect and
        // changePageFragment rely on.
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("智慧一卡通", oneFragment.class)
                .add("智慧充电", TwoFragment.class)
                .add("智慧租电", Fragment3.class)
                .add("智慧停车", Fragment4.class)
                .add("智慧物流柜", Fragment5.class)
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // With the limit equal to the page count (5), every page stays alive once created instead
        // of being destroyed when scrolled away from.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        // This call must come after setViewPager, because the strip's tab views that
        // changePageSelect reads through getTabAt are built from the pager's adapter.
        changePageSelect(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here, keeping the icons in step with the page the pager settles on.
                changePageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Repaints the icons for the tapped strip tab. If onPageSelected repaints again
                // for the same index, that is harmless, because changePageSelect sets every icon
                // afresh.
                changePageSelect(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the five row ids are handled, and each is passed straight through as the key
        // changePageFragment switches on. Any other view id is ignored.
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
            case R.id.ll_tab5:
                changePageFragment(R.id.ll_tab5);
                break;

        }
    }

    /**
     * For each index i from 0 to 4, the tab at i gets its "1" drawable if i equals position and
     * its "2" drawable otherwise. Both the strip's icon and the bound icon in iv_list are set.
     * Example: position 2 gives zudian1 at index 2 and menjing2, chongdian2, tingche2, wuliugui2
     * elsewhere. A position outside 0 to 4 leaves every tab inactive.
     */
    public void changePageSelect(int position) {
        for (int i = 0; i < tv_list.size(); i++) {
           // Each strip tab view must be a RelativeLayout holding an R.id.imag_geren5 child.
           // Otherwise the cast throws, or icon is null and the next setImageResource call fails.
           RelativeLayout tabView = (RelativeLayout) tabs.getTabAt(i);
            ImageView icon = tabView.findViewById(R.id.imag_geren5);
            if (position == i) {
                if (i == 0) {
                    icon.setImageResource(R.drawable.menjin1);
                    iv_list.get(i).setImageResource(R.drawable.menjin1);
                } else if (i == 1) {
                    icon.setImageResource(R.drawable.chongdian1);
                    iv_list.get(i).setImageResource(R.drawable.chongdian1);
                } else if (i == 2) {
                    icon.setImageResource(R.drawable.zudian1);
                    iv_list.get(i).setImageResource(R.drawable.zudian1);
                } else if (i == 3) {
                    icon.setImageResource(R.drawable.tingche1);
                    iv_list.get(i).setImageResource(R.drawable.tingche1);
                } else if (i == 4) {
                    icon.setImageResource(R.drawable.wuliugui1);
                    iv_list.get(i).setImageResource(R.drawable.wuliugui1);
                }
            } else {
                if (i == 0) {
                    icon.setImageResource(R.drawable.menjing2);
                    iv_list.get(i).setImageResource(R.drawable.menjing2);
                }
                if (i == 1) {
                    icon.setImageResource(R.drawable.chongdian2);
                    iv_list.get(i).setImageResource(R.drawable.chongdian2);
                }
                if (i == 2) {
                    icon.setImageResource(R.drawable.zudian2);
                    iv_list.get(i).setImageResource(R.drawable.zudian2);
                }
                if (i == 3) {
                    icon.setImageResource(R.drawable.tingche2);
                    iv_list.get(i).setImageResource(R.drawable.tingche2);
                }
                if (i == 4) {
                    icon.setImageResource(R.drawable.wuliugui2);
                    iv_list.get(i).setImageResource(R.drawable.wuliugui2);
                }
            }
        }
    }
    /**
     * Maps a row id to a tab index and a cached fragment. The fragment is created once, the icons
     * are repainted for that index, and then it is swapped into view. Example: ll_tab3 creates
     * rentalFragment if needed, sets position to 2 and shows it. An id that matches no case does
     * nothing.
     */
    public void changePageFragment(int viewid) {
        Fragment fragment_show = null;
        switch (viewid) {
            case R.id.tv1:
                if (cardFragment == null) {
                    cardFragment = oneFragment.newInstance();
                }
                fragment_show = cardFragment;
                position = 0;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
            case R.id.ll_tab1:
                if (cardFragment == null) {
                    cardFragment = oneFragment.newInstance();
                }
                fragment_show = cardFragment;
                position = 0;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
            case R.id.ll_tab2:
                if (chargingFragment == null) {
                    chargingFragment = TwoFragment.newInstance();
                }
                fragment_show = chargingFragment;
                position = 1;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
            case R.id.ll_tab3:
                if (rentalFragment == null) {
                    rentalFragment = Fragment3.newInstance();
                }
                fragment_show = rentalFragment;
                position = 2;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
            case R.id.ll_tab4:
                if (parkingFragment == null) {
                    parkingFragment = Fragment4.newInstance();
                }
                fragment_show = parkingFragment;
                position = 3;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
            case R.id.ll_tab5:
                if (lockerFragment == null) {
                    lockerFragment = Fragment5.newInstance();
                }
                fragment_show = lockerFragment;
                position = 4;
                changePageSelect(position);
                switchFragment(fragment_now, fragment_show);
                break;
        }
    }
    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (to == null) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (from == null) {
                transaction.add(R.id.fl_fragment, to).show(to).commit();
            } else {
                // commitAllowingStateLoss does not throw if the fragment's state has already been
                // saved. In that case the change may simply be lost on restore.
                transaction.hide(from).add(R.id.fl_fragment, to).show(to).commitAllowingStateLoss();
            }
        } else {
            // A fragment that is already added is only shown again, so it keeps the views and
            // state it had.
            transaction.hide(from).show(to).commit();
        }
        // Recorded after committing so that the next switch hides this fragment.
        this.fragment_now = to;
    }
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int attachLayoutRes() {
        // The layout returned here must contain every id the ViewBinder requires.
        return R.layout.fragment_yiting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
