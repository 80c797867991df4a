package com.allarel.cn;

import static com.allarel.cn.TestSupport.latestToast;
import static com.allarel.cn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.activity.BindXiaoquActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.allarel.cn.R;

/** The cascading court pickers, and their placeholder rows. */
@RunWith(RobolectricTestRunner.class)
public class BindXiaoquTest {
    private final List<String> posted = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onPosted(String message) {
        posted.add(message);
    }

    /**
     * Selects the row of that name once it is loaded, and waits until the spinner shows it. A
     * repeated answer that refills the list before the spinner's layout undoes the selection, so
     * it is selected again.
     */
    private void pick(int spinnerId, String name) throws Exception {
        Spinner spinner = activity.findViewById(spinnerId);
        assertTrue(name, waitFor(() -> {
            if (spinner.getSelectedView() != null && name.equals(((TextView) spinner.getSelectedView()).getText().toString())) {
                return true;
            }
            for (int i = 0; i < spinner.getCount(); i++) {
                if (name.equals(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString())) {
                    spinner.setSelection(i);
                }
            }
            return false;
        }));
    }

    private boolean shows(int spinnerId, String name) throws Exception {
        return shows(spinnerId, name, 1);
    }

    private boolean shows(int spinnerId, String name, int rows) throws Exception {
        Spinner spinner = activity.findViewById(spinnerId);
        return waitFor(() -> spinner.getSelectedView() != null
                && name.equals(((TextView) spinner.getSelectedView()).getText().toString()) && spinner.getCount() == rows);
    }

    /**
     * Opens the screen for a signed-in user and waits until the placeholder rows have loaded. Next
     * before any court list has loaded only prompts.
     */
    private void open() throws Exception {
        HomeTest.session("13800000001", 0, null);
        activity = Robolectric.buildActivity(BindXiaoquActivity.class).setup().get();
        activity.findViewById(R.id.next).performClick();
        assertEquals("请选择小区", latestToast());
        assertTrue(shows(R.id.xiaoqu, "小区"));
    }

    private void pickInNanshan(String court) throws Exception {
        pick(R.id.sprovinces, "广东省");
        pick(R.id.city, "深圳市");
        pick(R.id.area, "南山区");
        pick(R.id.xiaoqu, court);
    }

    @Test
    public void choosingACourtStoresItAndOpensMain() throws Exception {
        // the placeholder rows: code 0 loads nothing below it
        open();
        pickInNanshan("翠湖苑");
        // back to the province placeholder: each level below is cleared to its placeholder, which next refuses
        pick(R.id.sprovinces, "请选择省份");
        assertTrue(shows(R.id.xiaoqu, "小区"));
        activity.findViewById(R.id.next).performClick();
        assertEquals("请选择小区", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickInNanshan("翠湖苑");
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.next).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AppContext.getXiaoqu(activity).getCourt_id());
        assertEquals("[更新小区, finish]", posted.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingTheProvinceRefillsTheLowerPickers() throws Exception {
        open();
        pickInNanshan("阳光花园");
        // 浙江省's one city takes the city row: each level below follows it, none keeps 深圳's rows
        pick(R.id.sprovinces, "浙江省");
        assertTrue(shows(R.id.xiaoqu, "西湖里", 2));
        assertTrue(shows(R.id.area, "西湖区", 2) && shows(R.id.city, "杭州市", 2));
        activity.findViewById(R.id.next).performClick();
        assertEquals(4, AppContext.getXiaoqu(activity).getCourt_id());
    }
}
