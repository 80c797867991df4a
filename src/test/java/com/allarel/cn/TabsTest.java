/*
 * Opens MainActivity with a session and checks its bottom tabs, the service tab's coloured grid,
 * the smart-card tab and the seven-page pager adapter. open() builds the activity, clicks a tab
 * and idles the looper; close() tears the activity down after each test. tabs() and icons() turn
 * the tab state into strings: tab icons by resource name, the selected marks and which fragments
 * are shown or hidden. The smart-card test also uses the card page's WebViewClient and JavaScript
 * bridge to check how links and the bridge's startWebView call open new screens.
 */
package com.allarel.cn;

import static com.allarel.cn.HomeTest.session;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.adapter.MyFragmentPagerAdapter;
import com.allarel.cn.fragment.oneFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.allarel.cn.R;

/** The main tabs, the service grid, the smart-card tab and the seven-page pager. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Kept so that close() can tear down the activity that open() built.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity with a session; returns its bottom tab bar. */
    private View open(int tab) throws Exception {
        // HomeTest.session supplies the stored session that MainActivity needs.
        session("13800000000", 1, "阳光花园");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The bar is found by position, as the second child of the fragment container's parent, so
        // a change in that layout breaks every test here.
        View bar = ((ViewGroup) main.get().findViewById(R.id.fl_fragment).getParent()).getChildAt(1);
        bar.findViewById(tab).performClick();
        // A condition that is true at once still idles the looper once, which lets the fragment
        // transactions commit.
        waitFor(() -> true);
        return bar;
    }

    @After
    public void close() {
        if (main != null) {
            // Runs the activity through the rest of its lifecycle, so each test starts from a
            // fresh MainActivity.
            main.pause().stop().destroy();
        }
    }

    private static String icon(View image) {
        // Gives the resource entry name of the image's drawable, such as "service2".
        return image.getResources().getResourceEntryName(shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
    }

    /** Each tab's icon, "*" after the one with dark text; then the shown fragments, "-" before the hidden ones. */
    private String tabs(View bar) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            ViewGroup tab = (ViewGroup) ((ViewGroup) bar).getChildAt(i);
            // Text in opaque 0xFF30343D marks the selected tab with "*".
            s.append(icon(tab.getChildAt(0))).append(((TextView) tab.getChildAt(1)).getCurrentTextColor() == 0xFF30343D ? "* " : " ");
        }
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMvpFragment) {
                // Only fragments added so far are listed, with "-" before hidden ones. After tab 2
                // and then tab 1, both stay in the list, which shows that tabs toggle visibility
                // instead of replacing fragments.
                s.append(f.isHidden() ? "-" : "").append(f.getClass().getSimpleName()).append(' ');
            }
        }
        return s.toString();
    }

    @Test
    public void tabsSwitchFragmentsByHideAndShow() throws Exception {
        View bar = open(R.id.ll_tab2);
        assertEquals("home1 service2* yiting1 me1 -HomeFragment ServiceFragment ", tabs(bar));
        bar.findViewById(R.id.ll_tab1).performClick();
        waitFor(() -> true);
        assertEquals("home2* service1 yiting1 me1 HomeFragment -ServiceFragment ", tabs(bar));
    }

    @Test
    public void serviceTabShowsColouredGrid() throws Exception {
        open(R.id.ll_tab2);
        View grid = main.get().getWindow().getDecorView();
        // Checks eight cells per family. (i + 1) / 2 uses integer division, so i = 1,2 → zui1, 3,4
        // → zui2, up to 7,8 → zui4; every tu cell is expected to have colour tu1.
        for (int i = 1; i <= 8; i++) {
            assertShape(grid, "tu" + i, "tu1");
            assertShape(grid, "yao" + i, "yao");
            assertShape(grid, "ri" + i, "ri");
            assertShape(grid, "zui" + (i + 1) / 2, "zui" + (i + 1) / 2);
        }
    }

    private static void assertShape(View root, String id, String color) {
        Resources r = root.getResources();
        // Ids are looked up by name in the resource package app.allarel.cn, which is not the code
        // package com.allarel.cn.
        View v = root.findViewById(r.getIdentifier(id, "id", "app.allarel.cn"));
        assertTrue(id, v.isShown());
        // Compares the background's solid colour with the named colour resource.
        assertEquals(id, r.getColor(r.getIdentifier(color, "color", "app.allarel.cn"), null),
                ((GradientDrawable) v.getBackground()).getColor().getDefaultColor());
    }

    private String icons(SmartTabLayout tabs) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            View tab = tabs.getTabAt(i);
            s.append(((TextView) tab.findViewById(R.id.tab_title)).getText()).append(':').append(icon(tab.findViewById(R.id.imag_geren5))).append(' ');
        }
        return s.toString();
    }

    @Test
    public void smartCardTabPagesAndCardPage() throws Exception {
        open(R.id.ll_tab3);
        SmartTabLayout tabs = main.get().findViewById(R.id.tabs);
        // In the first state only the first tab has an icon ending in 1; after the click, that
        // mark moves to the third tab.
        assertEquals("智慧一卡通:menjin1 智慧充电:chongdian2 智慧租电:zudian2 智慧停车:tingche2 智慧物流柜:wuliugui2 ", icons(tabs));
        tabs.getTabAt(2).performClick();
        waitFor(() -> true);
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("智慧一卡通:menjing2 智慧充电:chongdian2 智慧租电:zudian1 智慧停车:tingche2 智慧物流柜:wuliugui2 ", icons(tabs));

        // the card page (oneFragment): its address, progress bar, links and bridge handler
        BridgeWebView web = main.get().findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        // The card URL carries the stored token and user id, followed by page_mode, app_id=3 and
        // sign=android.
        String url = "https://cdn.webapp.example/webview/my_card.html?token=" + AppContext.getToken_2(web.getContext())
                + "&user_id=" + AppContext.getUserInfo(web.getContext()).getUser_id() + "&page_mode=frame&app_id=3&sign=android";
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // the pages belong to the tab's own fragment manager, not the screen's
        assertTrue(main.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof oneFragment));
        View progress = main.get().findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebViewClient client = page.getWebViewClient();
        // A finished page hides the progress bar.
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        // A tel: link is consumed and opened as an ACTION_VIEW intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0755-26000001"));
        Intent tel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:0755-26000001", tel.getAction() + " " + tel.getDataString());
        // An https link opens another screen, and app_id and sign are appended to its url extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cdn.webapp.example/webview/door.html?id=1"));
        assertEquals("https://cdn.webapp.example/webview/door.html?id=1&app_id=3&sign=android",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        ((BridgeWebView.NativeSide) page.getJavascriptInterface("AppBridgeNative")).send("startWebView", "visitor.html?court_id=1", "");
        waitFor(() -> true);
        assertEquals("https://cdn.webapp.example/webview/visitor.html?court_id=1&app_id=3&sign=android",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pagerAdapterHasSevenTitledPages() {
        // A plain FragmentActivity is enough, because the adapter needs only a fragment manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragmentPagerAdapter pager = new MyFragmentPagerAdapter(host.getSupportFragmentManager());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < pager.getCount(); i++) {
            s.append(pager.getPageTitle(i)).append(':').append(pager.getItem(i).getClass().getSimpleName()).append(' ');
        }
        // Pages 4–6 repeat the titles and fragment types of pages 1–3.
        assertEquals("首页:HomeFragment 发现:ServiceFragment 进货单:MeFragment 我的:MeFragment 发现:ServiceFragment 进货单:MeFragment 我的:MeFragment ", s.toString());
    }
}
