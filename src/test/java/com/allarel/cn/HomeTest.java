/*
 * Robolectric tests of the home screen in MainActivity, the web, news, court-bind and scan screens
 * it starts, and the paged news list of MoreZixunActivity. Each test first builds a session with
 * session(), which logs in and may store a court, then opens screens through open() so close() can
 * end them all afterwards. seen() and setSeen() read and write the per-user row of the
 * systemNotice table directly: tests fix the last-seen notice time before a screen loads and then
 * check what the screen wrote back.
 */
package com.allarel.cn;

import static android.os.Looper.getMainLooper;
import static com.allarel.cn.TestSupport.SERVER;
import static com.allarel.cn.TestSupport.latestToast;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.Phone_loginBean;
import com.allarel.cn.Bean.XiaoquBean;
import com.allarel.cn.activity.BindXiaoquActivity;
import com.allarel.cn.activity.MoreZixunActivity;
import com.allarel.cn.activity.ScanActivity;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.fragment.HomeFragment;
import com.allarel.cn.sqlhelper.DatabaseHelper;

import me.dm7.barcodescanner.zbar.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.allarel.cn.R;

/** The home page, its entries, scanning and the news list; the notice time kept per user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Application the activities run under; seen(), setSeen() and the colour lookups all go
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by open(), plus the one noticeTimeIsKeptPerUser builds itself,
     * so close() can tear each one down after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logs the phone in at the stand-in and stores token, user and (court > 0) the court, as the app does. */
    static int session(String phone, int court, String title) throws Exception {
        TestSupport.login(phone);
        // A court of 0 or below stores nothing and leaves the user with no court bound, which
        // BindXiaoquTest.open and homeShowsTheCourtAndReloads rely on.
        if (court > 0) {
            storeCourt(court, title);
        }
        // The returned user id is what callers pass to seen() and setSeen() as the userID key.
        return AppContext.getUserInfo(RuntimeEnvironment.getApplication()).getUser_id();
    }

    /** Stores the court as the app's bind screen does. */
    private static void storeCourt(int court, String title) {
        // Only id and title are set; the title may be null, as moreNewsPagesToTheEnd passes for
        // court 4.
        XiaoquBean.Courts courts = new XiaoquBean.Courts();
        courts.setCourt_id(court);
        courts.setCourt_title(title);
        AppContext.setXiaoqu(RuntimeEnvironment.getApplication(), courts);
    }

    /** The shown TextView with that text, or null. */
    static TextView find(View v, String text) {
        // Depth-first search. A view matches only if it is a TextView, isShown() holds (it and all
        // its ancestors visible and attached) and its text is exactly equal, so hidden or gone
        // rows never match; tests rely on that to assert that old entries left the screen.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The loop condition also serves as the ViewGroup check, so a leaf that did not match
        // falls through to null; the first match in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean has(Activity a, String text) {
        // Searches from the activity's decor view, so only views in that activity's own window are
        // seen.
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the layout is in place
        // before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private Intent next() {
        // Pops the next activity launch recorded for the whole application, so each call consumes
        // one launch, and a second call for one click returns the following launch or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The time of the newest notice the user has seen, as kept in SQLite. */
    private String seen(int user) {
        // One row gives its time; zero or duplicate rows give text such as "0 rows" or "2 rows",
        // which tests detect with endsWith("rows").
        Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT time FROM systemNotice WHERE userID=?", new String[]{"" + user});
        String time = c.getCount() == 1 && c.moveToFirst() ? c.getString(0) : c.getCount() + " rows";
        c.close();
        return time;
    }

    private void setSeen(int user, String time) {
        // Inserts rather than updates, so seeding a user that already has a row would make seen()
        // report "2 rows"; the id is concatenated into text to match the TEXT userID column.
        DatabaseHelper.getInstance(app).getWritableDatabase()
                .execSQL("INSERT INTO systemNotice (userID, time) VALUES (?, ?)", new Object[]{"" + user, time});
    }

    @After
    public void close() {
        // Pause, stop, destroy, the reverse of setup's order, so no activity from this test is
        // left running into the next.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeShowsTheCourtAndReloads() throws Exception {
        // no court stored yet: the page opens, and loads the court chosen later (its notice on refresh)
        int user = session("13800000000", 0, null);
        // Opened before any court exists; the court is stored afterwards and announced by posting
        // the same string event BindXiaoquTest sees, so the page already on screen has to reload
        // on that event.
        MainActivity a = open(MainActivity.class, null);
        storeCourt(1, "阳光花园");
        EventBus.getDefault().post("更新小区");
        assertTrue(waitFor(() -> has(a, "阳光花园欢迎您") && has(a, "0755-26000002")));
        // each call-service row keeps its own colour
        RecyclerView services = a.findViewById(R.id.gridview);
        // Row 0 must carry colour fuwu1 and row 1 fuwu3, read back from the GradientDrawable
        // background of each row's relat view.
        for (int i = 0; i < 2; i++) {
            assertEquals(app.getColor(i == 0 ? R.color.fuwu1 : R.color.fuwu3),
                    ((GradientDrawable) services.getChildAt(i).findViewById(R.id.relat).getBackground()).getColor().getDefaultColor());
        }
        ((View) find(a.getWindow().getDecorView(), "0755-26000001").getParent().getParent()).performClick();
        // The click went to the row two levels above the number text; it must start a dial intent
        // carrying that number as a tel: URI, checked as action and data string in one assertion.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL + " tel:0755-26000001", dial.getAction() + " " + dial.getDataString());

        // pull to refresh: the notices newer than the one the user last saw are counted
        setSeen(user, "1717500000");
        ((HomeFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // onRefresh is called directly on the first fragment in place of a swipe; the "+1" badge
        // shows that exactly one notice is newer than the time just stored.
        assertTrue(waitFor(() -> has(a, "小区门禁系统升级通知") && has(a, "+1")));

        // another court chosen: the page reloads for it
        storeCourt(3, "天河雅苑");
        EventBus.getDefault().post("更新小区");
        // The check that the old court's number is gone proves the service list was replaced, not
        // appended to.
        assertTrue(waitFor(() -> has(a, "天河雅苑") && has(a, "天河雅苑社区服务") && has(a, "020-38000002") && !has(a, "0755-26000001")));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Each attempt scrolls the news list 3000 pixels down, because find() matches only rows
        // that are shown.
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 3000);
            return has(a, "天河雅苑消防演练通知");
        }));
    }

    @Test
    public void noticeTimeIsKeptPerUser() throws Exception {
        // With court 4 this user has no notice at all, so the page shows the empty text and "+0".
        int first = session("13900000000", 4, "西湖里");
        MainActivity a = open(MainActivity.class, null);
        // no notice yet: the first visit's reference time, the current time in milliseconds, is kept
        assertTrue(waitFor(() -> !seen(first).endsWith("rows")));
        assertTrue(has(a, "暂无通知") && has(a, "+0"));
        String kept = seen(first);
        // Any value within 600000 ms (10 minutes) of now passes; a value in seconds would be off
        // by about a thousandfold and fail.
        assertTrue(kept, Math.abs(Long.parseLong(kept) - System.currentTimeMillis()) < 600_000);

        // A second user logs in on the same app, and their row is seeded so the count is made
        // against that time instead of a first visit.
        int other = session("13800000000", 1, "阳光花园");
        setSeen(other, "1717000000");
        // Built directly rather than through open() so the test can call pause() and resume() on
        // its controller; added to opened by hand so close() still destroys it.
        ActivityController<MainActivity> b = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(b);
        assertTrue(waitFor(() -> has(b.get(), "小区门禁系统升级通知") && has(b.get(), "+2")));
        // After loading, the row holds a later time than the seeded one, so the next load counts
        // from there.
        assertEquals("1718100000", seen(other));
        // Pausing and resuming makes the page count again; with the row moved forward nothing is
        // newer, so the badge falls to "+0".
        b.pause().resume();
        assertTrue(waitFor(() -> has(b.get(), "+0")));
        // The first user's row is untouched by the second user's visits, showing the time is kept
        // per userID.
        assertEquals(kept, seen(first));
    }

    @Test
    public void homeEntriesOpenTheirPages() throws Exception {
        int user = session("13800000000", 1, "阳光花园");
        // Query suffix the web entries checked here share: the stored token, the user id and two
        // fixed parameters, built from AppContext so the expected URLs follow what the login
        // stored.
        String query = "token=" + AppContext.getToken_2(app) + "&user_id=" + user + "&app_id=3&sign=android";
        MainActivity a = open(MainActivity.class, null);
        assertTrue(waitFor(() -> has(a, "阳光花园欢迎您")));
        a.findViewById(R.id.visitor).performClick();
        Intent web = next();
        assertEquals("https://cdn.community.example/webview/my_card.html?" + query, web.getStringExtra("url"));
        // Opening the page from that same intent checks that the WebView loads the extra's URL
        // unchanged.
        WebActivity page = open(WebActivity.class, web);
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        a.findViewById(R.id.wuyezixun).performClick();
        // The news entry puts the stored court id ahead of the shared query; with court 1 it
        // carries court_id=1.
        assertEquals("https://cdn.community.example/webview/news_list.html?court_id=1&news_type=1&" + query, next().getStringExtra("url"));
        a.findViewById(R.id.more).performClick();
        assertEquals(MoreZixunActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.upxiaoqu).performClick();
        assertEquals(BindXiaoquActivity.class.getName(), next().getComponent().getClassName());

        // Each attempt scrolls 600 pixels down until the news row is shown.
        assertTrue(waitFor(() -> {
            ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 600);
            return has(a, "儿童游乐区重新开放");
        }));
        View row = find(a.getWindow().getDecorView(), "儿童游乐区重新开放");
        // Climbs from the title text to the direct child of the RecyclerView, so the click goes to
        // the whole row item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The detail URL carries the row's news id ahead of the shared query.
        assertEquals("https://cdn.community-app.example/webview/news_detail.html?news_id=112&" + query, next().getStringExtra("url"));
    }

    @Test
    public void scanResultComesBackToHome() throws Exception {
        session("13800000000", 1, "阳光花园");
        // Camera permission is granted before the home page opens, so the scan entry has it when
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity a = open(MainActivity.class, null);
        a.findViewById(R.id.scan).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanActivity scan = open(ScanActivity.class, request.intent);
        Result result = new Result();
        result.setContents("https://example.invalid/door/1");
        // handleResult is called directly with scanned text in place of a camera frame; the
        // scanner must finish with result code 7.
        scan.handleResult(result);
        assertTrue(scan.isFinishing());
        assertEquals(7, shadowOf(scan).getResultCode());
        // The result is handed back to the home activity by hand, since Robolectric does not
        // deliver it on its own; the home screen then shows the expected toast.
        shadowOf(a).receiveResult(request.intent, 7, shadowOf(scan).getResultIntent());
        assertEquals("二维码错误", latestToast());

        ScanActivity again = open(ScanActivity.class, request.intent);
        // A second scanner from the same request intent must close through its back button.
        again.findViewById(R.id.tv_back).performClick();
        assertTrue(again.isFinishing());
    }

    private static boolean loading() {
        // True while the newest dialog Robolectric has recorded is showing; the paging test uses
        // it as the sign that a request is still under way.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Shows the list's last row, then lets the load-more delay pass. */
    private static void toEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        // Advances the main looper by 1100 ms so a delayed load-more posted at the end of the list
        // can fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void moreNewsPagesToTheEnd() throws Exception {
        session("13800000000", 1, "阳光花园");
        MoreZixunActivity a = open(MoreZixunActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View zanwu = a.findViewById(R.id.zanwu);
        // First page: 10 rows, and no dialog showing.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10 && !loading()));
        toEnd(list);
        // The second page brings the count from 10 to 12.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12 && !loading()));
        // the last page is in: its last row shows, and the end of the list asks for no more
        toEnd(list);
        assertTrue(has(a, "关于二期电梯年检的通知"));
        // Reaching the end again after 12 rows must start no request, keep the empty view hidden
        // and leave the count at 12.
        assertFalse(loading() || zanwu.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() != 12);
        // scrolling back up before the first page comes again binds no emptied row
        a.onRefresh();
        list.scrollBy(0, -3000);
        // Refresh, then an immediate scroll up; the reload must settle back to the 10-row first
        // page.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10 && !loading()));

        // Court 4 with no title: a freshly opened list for it ends with the zanwu empty view
        // visible.
        storeCourt(4, null);
        MoreZixunActivity empty = open(MoreZixunActivity.class, null);
        assertTrue(waitFor(() -> empty.findViewById(R.id.zanwu).getVisibility() == View.VISIBLE));
    }
}
