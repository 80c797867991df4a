/*
 * Binds the eight view fields of VerifyActivity for ButterKnife. bind looks up each id in the
 * source as a required view, casts it to the field's type and assigns it. unbind sets the same
 * fields back to null. The description string passed with each lookup names the field in any error
 * ButterKnife reports for it.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair finds the view and then casts it,
    // so a missing id fails at the find step and a wrong view type fails at the cast step.
    View view;
    view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.img_zheng, "field 'img_zheng'");
    target.img_zheng = finder.castView(view, R.id.img_zheng, "field 'img_zheng'");
    view = finder.findRequiredView(source, R.id.img_fan, "field 'img_fan'");
    target.img_fan = finder.castView(view, R.id.img_fan, "field 'img_fan'");
    view = finder.findRequiredView(source, R.id.img_face, "field 'img_face'");
    target.img_face = finder.castView(view, R.id.img_face, "field 'img_face'");
    view = finder.findRequiredView(source, R.id.xiayibu, "field 'xiayibu'");
    target.xiayibu = finder.castView(view, R.id.xiayibu, "field 'xiayibu'");
    view = finder.findRequiredView(source, R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, R.id.web_back, "field 'web_back'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, so any use after unbind
   * meets null.
   */
  @Override
  public void unbind(T target) {
    target.goback = null;
    target.name = null;
    target.idcard = null;
    target.img_zheng = null;
    target.img_fan = null;
    target.img_face = null;
    target.xiayibu = null;
    target.web_back = null;
  }
}
