/*
 * Binds the eight OneCardActivity view fields to views found by id in the given source, and clears
 * them again on unbind. The quoted field names only serve as the text of the error raised when a
 * required view is missing.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class OneCardActivity$$ViewBinder<T extends OneCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first looks up a required view by id, then casts it to the declared type of the
   * matching target field. An id missing from the source, or a view of another widget type, fails
   * here rather than later in init.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.renzheng, "field 'renzheng'");
    target.renzheng = finder.castView(view, R.id.renzheng, "field 'renzheng'");
    view = finder.findRequiredView(source, R.id.face_caiji, "field 'face_caiji'");
    target.face_caiji = finder.castView(view, R.id.face_caiji, "field 'face_caiji'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.caijizhuangtai, "field 'caijizhuangtai'");
    target.caijizhuangtai = finder.castView(view, R.id.caijizhuangtai, "field 'caijizhuangtai'");
    view = finder.findRequiredView(source, R.id.renzhengzhuangtai, "field 'renzhengzhuangtai'");
    target.renzhengzhuangtai = finder.castView(view, R.id.renzhengzhuangtai, "field 'renzhengzhuangtai'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_zanwu, "field 'll_zanwu'");
    target.ll_zanwu = finder.castView(view, R.id.ll_zanwu, "field 'll_zanwu'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; using these fields after
   * this would throw.
   */
  @Override public void unbind(T target) {
    target.renzheng = null;
    target.face_caiji = null;
    target.back = null;
    target.caijizhuangtai = null;
    target.renzhengzhuangtai = null;
    target.recyclerView = null;
    target.ll_zanwu = null;
    target.swiperefresh = null;
  }
}
