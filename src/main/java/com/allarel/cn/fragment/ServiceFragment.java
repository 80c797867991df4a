/*
 * Displays the fragment_ layout and, at init, repaints the fill color of 28 bound views. There are
 * eight tu and eight ri LinearLayouts, eight yao TextViews and four zui TextViews. The generated
 * binder fills the fields, then init takes each view's background, casts it to GradientDrawable
 * and calls setColor with a color resource. No presenter is created and lazyLoad does nothing, so
 * init is the only setup this fragment performs.
 */
package com.allarel.cn.fragment;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.Bind;

import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Base.BasePresenter;

public class ServiceFragment extends BaseMvpFragment {
    @Bind(R.id.tu1)
    LinearLayout tu1;
    @Bind(R.id.tu2)
    LinearLayout tu2;
    @Bind(R.id.tu3)
    LinearLayout tu3;
    @Bind(R.id.tu4)
    LinearLayout tu4;
    @Bind(R.id.tu5)
    LinearLayout tu5;
    @Bind(R.id.tu6)
    LinearLayout tu6;
    @Bind(R.id.tu7)
    LinearLayout tu7;
    @Bind(R.id.tu8)
    LinearLayout tu8;
    /**
     * The yao and zui groups are TextViews and the tu and ri groups are LinearLayouts. Their
     * backgrounds are recolored the same way, because getBackground is defined on View.
     */
    @Bind(R.id.yao1)
    TextView yao1;
    @Bind(R.id.yao2)
    TextView yao2;
    @Bind(R.id.yao3)
    TextView yao3;
    @Bind(R.id.yao4)
    TextView yao4;
    @Bind(R.id.yao5)
    TextView yao5;
    @Bind(R.id.yao6)
    TextView yao6;
    @Bind(R.id.yao7)
    TextView yao7;
    @Bind(R.id.yao8)
    TextView yao8;
    @Bind(R.id.ri1)
    LinearLayout ri1;
    @Bind(R.id.ri2)
    LinearLayout ri2;
    @Bind(R.id.ri3)
    LinearLayout ri3;
    @Bind(R.id.ri4)
    LinearLayout ri4;
    @Bind(R.id.ri5)
    LinearLayout ri5;
    @Bind(R.id.ri6)
    LinearLayout ri6;
    @Bind(R.id.ri7)
    LinearLayout ri7;
    @Bind(R.id.ri8)
    LinearLayout ri8;
    @Bind(R.id.zui1)
    TextView zui1;
    @Bind(R.id.zui2)
    TextView zui2;
    @Bind(R.id.zui3)
    TextView zui3;
    @Bind(R.id.zui4)
    TextView zui4;

    /**
     * This factory only calls the constructor. It attaches no argument Bundle, so the fragment
     * needs no input to build.
     */
    public static ServiceFragment newInstance() {

        return new ServiceFragment();
    }

    @Override
    protected void init() {
        // The cast requires each tu view's background in the layout to be a GradientDrawable,
        // otherwise it throws ClassCastException. A view without a background would make the later
        // setColor call throw NullPointerException.
        GradientDrawable drawable_tu1=(GradientDrawable) tu1.getBackground();
        GradientDrawable drawable_tu2=(GradientDrawable) tu2.getBackground();
        GradientDrawable drawable_tu3=(GradientDrawable) tu3.getBackground();
        GradientDrawable drawable_tu4=(GradientDrawable) tu4.getBackground();
        GradientDrawable drawable_tu5=(GradientDrawable) tu5.getBackground();
        GradientDrawable drawable_tu6=(GradientDrawable) tu6.getBackground();
        GradientDrawable drawable_tu7=(GradientDrawable) tu7.getBackground();
        GradientDrawable drawable_tu8=(GradientDrawable) tu8.getBackground();

        // All eight tu backgrounds receive the same resource, R.color.tu1, not a color per view.
        // setColor changes the drawable object in place, so the view shows the new fill without
        // being reassigned.
        drawable_tu1.setColor(getResources().getColor(R.color.tu1));
        drawable_tu2.setColor(getResources().getColor(R.color.tu1));
        drawable_tu3.setColor(getResources().getColor(R.color.tu1));
        drawable_tu4.setColor(getResources().getColor(R.color.tu1));
        drawable_tu5.setColor(getResources().getColor(R.color.tu1));
        drawable_tu6.setColor(getResources().getColor(R.color.tu1));
        drawable_tu7.setColor(getResources().getColor(R.color.tu1));
        drawable_tu8.setColor(getResources().getColor(R.color.tu1));

        // The same cast requirement applies to the yao TextViews' backgrounds.
        GradientDrawable drawable_yao1=(GradientDrawable) yao1.getBackground();
        GradientDrawable drawable_yao2=(GradientDrawable) yao2.getBackground();
        GradientDrawable drawable_yao3=(GradientDrawable) yao3.getBackground();
        GradientDrawable drawable_yao4=(GradientDrawable) yao4.getBackground();
        GradientDrawable drawable_yao5=(GradientDrawable) yao5.getBackground();
        GradientDrawable drawable_yao6=(GradientDrawable) yao6.getBackground();
        GradientDrawable drawable_yao7=(GradientDrawable) yao7.getBackground();
        GradientDrawable drawable_yao8=(GradientDrawable) yao8.getBackground();

        // Every yao background gets the single shared color R.color.yao.
        drawable_yao1.setColor(getResources().getColor(R.color.yao));
        drawable_yao2.setColor(getResources().getColor(R.color.yao));
        drawable_yao3.setColor(getResources().getColor(R.color.yao));
        drawable_yao4.setColor(getResources().getColor(R.color.yao));
        drawable_yao5.setColor(getResources().getColor(R.color.yao));
        drawable_yao6.setColor(getResources().getColor(R.color.yao));
        drawable_yao7.setColor(getResources().getColor(R.color.yao));
        drawable_yao8.setColor(getResources().getColor(R.color.yao));

        // The ri backgrounds must also be GradientDrawable for these casts to succeed.
        GradientDrawable drawable_ri1=(GradientDrawable) ri1.getBackground();
        GradientDrawable drawable_ri2=(GradientDrawable) ri2.getBackground();
        GradientDrawable drawable_ri3=(GradientDrawable) ri3.getBackground();
        GradientDrawable drawable_ri4=(GradientDrawable) ri4.getBackground();
        GradientDrawable drawable_ri5=(GradientDrawable) ri5.getBackground();
        GradientDrawable drawable_ri6=(GradientDrawable) ri6.getBackground();
        GradientDrawable drawable_ri7=(GradientDrawable) ri7.getBackground();
        GradientDrawable drawable_ri8=(GradientDrawable) ri8.getBackground();

        // All eight ri backgrounds share R.color.ri, following the same pattern as the yao group.
        drawable_ri1.setColor(getResources().getColor(R.color.ri));
        drawable_ri2.setColor(getResources().getColor(R.color.ri));
        drawable_ri3.setColor(getResources().getColor(R.color.ri));
        drawable_ri4.setColor(getResources().getColor(R.color.ri));
        drawable_ri5.setColor(getResources().getColor(R.color.ri));
        drawable_ri6.setColor(getResources().getColor(R.color.ri));
        drawable_ri7.setColor(getResources().getColor(R.color.ri));
        drawable_ri8.setColor(getResources().getColor(R.color.ri));
        // The zui backgrounds are cast the same way as the other groups.
        GradientDrawable drawable_zui1=(GradientDrawable) zui1.getBackground();
        GradientDrawable drawable_zui2=(GradientDrawable) zui2.getBackground();
        GradientDrawable drawable_zui3=(GradientDrawable) zui3.getBackground();
        GradientDrawable drawable_zui4=(GradientDrawable) zui4.getBackground();
        // Unlike the other three groups, each zui view gets its own resource, zui1 through zui4,
        // so the four can differ in color.
        drawable_zui1.setColor(getResources().getColor(R.color.zui1));
        drawable_zui2.setColor(getResources().getColor(R.color.zui2));
        drawable_zui3.setColor(getResources().getColor(R.color.zui3));
        drawable_zui4.setColor(getResources().getColor(R.color.zui4));
    }

    @Override
    protected int attachLayoutRes() {
        // Every id bound by the binder has to exist in this layout, because findRequiredView fails
        // on any id it cannot find.
        return R.layout.fragment_;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this fragment has no presenter-driven logic.
        return null;
    }

    /**
     * Left empty, so nothing is loaded when the base class triggers lazy loading.
     */
    @Override
    protected void lazyLoad() {

    }

}
