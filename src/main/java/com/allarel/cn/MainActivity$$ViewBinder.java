/*
 * Binds MainActivity's twelve view fields by id. bind looks up each required view in source
 * through the finder and casts it into the matching field of the target. unbind sets the same
 * twelve fields back to null so the activity stops holding those views.
 */
package com.allarel.cn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // field text names the field in that error.
        target.llTab1 = finder.castView(finder.findRequiredView(source, R.id.ll_tab1, "field 'llTab1'"), R.id.ll_tab1, "field 'llTab1'");
        target.llTab2 = finder.castView(finder.findRequiredView(source, R.id.ll_tab2, "field 'llTab2'"), R.id.ll_tab2, "field 'llTab2'");
        target.llTab3 = finder.castView(finder.findRequiredView(source, R.id.ll_tab3, "field 'llTab3'"), R.id.ll_tab3, "field 'llTab3'");
        target.llTab4 = finder.castView(finder.findRequiredView(source, R.id.ll_tab4, "field 'llTab4'"), R.id.ll_tab4, "field 'llTab4'");
        target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.tv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
        target.tv3 = finder.castView(finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
        target.tv4 = finder.castView(finder.findRequiredView(source, R.id.tv4, "field 'tv4'"), R.id.tv4, "field 'tv4'");
        target.shouye = finder.castView(finder.findRequiredView(source, R.id.shouye, "field 'shouye'"), R.id.shouye, "field 'shouye'");
        target.imag_mytask = finder.castView(finder.findRequiredView(source, R.id.imag_mytask, "field 'imag_mytask'"), R.id.imag_mytask, "field 'imag_mytask'");
        target.imag_danyou = finder.castView(finder.findRequiredView(source, R.id.imag_danyou, "field 'imag_danyou'"), R.id.imag_danyou, "field 'imag_danyou'");
        target.imag_geren = finder.castView(finder.findRequiredView(source, R.id.imag_geren, "field 'imag_geren'"), R.id.imag_geren, "field 'imag_geren'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, reading any of these fields in the activity yields null.
        target.llTab1 = null;
        target.llTab2 = null;
        target.llTab3 = null;
        target.llTab4 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.shouye = null;
        target.imag_mytask = null;
        target.imag_danyou = null;
        target.imag_geren = null;
    }
}
