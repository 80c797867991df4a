/*
 * Binds the fourteen RenzhengActivity view fields to required views found by id, and sets them all
 * back to null on unbind. A lookup fails with the quoted field name if the view is missing, and
 * the cast fails if the view is not the field's type.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class RenzhengActivity$$ViewBinder<T extends RenzhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cheacking field takes the view whose id is animation; the error text uses the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.animation, "field 'cheacking'");
    target.cheacking = finder.castView(view, R.id.animation, "field 'cheacking'");
    view = finder.findRequiredView(source, R.id.bg_zhuangtai, "field 'bg_zhuangtai'");
    target.bg_zhuangtai = finder.castView(view, R.id.bg_zhuangtai, "field 'bg_zhuangtai'");
    view = finder.findRequiredView(source, R.id.renzhengzhong, "field 'renzhengzhong'");
    target.renzhengzhong = finder.castView(view, R.id.renzhengzhong, "field 'renzhengzhong'");
    view = finder.findRequiredView(source, R.id.renzhengshibai, "field 'renzhengshibai'");
    target.renzhengshibai = finder.castView(view, R.id.renzhengshibai, "field 'renzhengshibai'");
    view = finder.findRequiredView(source, R.id.renzhengchenggong, "field 'renzhengchenggong'");
    target.renzhengchenggong = finder.castView(view, R.id.renzhengchenggong, "field 'renzhengchenggong'");
    view = finder.findRequiredView(source, R.id.success, "field 'success'");
    target.success = finder.castView(view, R.id.success, "field 'success'");
    view = finder.findRequiredView(source, R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, R.id.web_back, "field 'web_back'");
    view = finder.findRequiredView(source, R.id.renzhenging, "field 'renzhenging'");
    target.renzhenging = finder.castView(view, R.id.renzhenging, "field 'renzhenging'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    // text2's id comes from the androidx.media R class rather than the app's own, so the layout
    // must contain a view with that library id.
    view = finder.findRequiredView(source, androidx.media.R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, androidx.media.R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tv_wancheng, "field 'tv_wancheng'");
    target.tv_wancheng = finder.castView(view, R.id.tv_wancheng, "field 'tv_wancheng'");
    view = finder.findRequiredView(source, R.id.tv_xinxi, "field 'tv_xinxi'");
    target.tv_xinxi = finder.castView(view, R.id.tv_xinxi, "field 'tv_xinxi'");
    // view and view_wanc are plain View fields, so they are assigned straight from the lookup
    // without a cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view_wanc = finder.findRequiredView(source, R.id.view_wanc, "field 'view_wanc'");
  }

  /**
   * Clearing every field drops the activity's references to its views, and RenzhengActivity must
   * not touch them after this.
   */
  @Override public void unbind(T target) {
    target.cheacking = null;
    target.bg_zhuangtai = null;
    target.renzhengzhong = null;
    target.renzhengshibai = null;
    target.renzhengchenggong = null;
    target.success = null;
    target.web_back = null;
    target.renzhenging = null;
    target.text1 = null;
    target.text2 = null;
    target.tv_wancheng = null;
    target.tv_xinxi = null;
    target.view = null;
    target.view_wanc = null;
  }
}
