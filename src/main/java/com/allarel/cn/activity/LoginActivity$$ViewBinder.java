/*
 * A ButterKnife binder for the login screen. bind looks up each required view in source by
 * resource id and casts it into the matching package-visible field of the target activity. unbind
 * sets those same nine fields back to null. The quoted field descriptions only label the error
 * raised when a view is missing or has the wrong type, so a layout change that drops or retypes
 * any of these ids makes bind fail.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each castView converts it to the field's declared
    // type, so the element at that id must match; for example, R.id.wxlogin must be a LinearLayout
    // for target.wxlogin.
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.image_code, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_code, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.passwordlogin_phone, "field 'editText_phone'");
    target.editText_phone = finder.castView(view, R.id.passwordlogin_phone, "field 'editText_phone'");
    view = finder.findRequiredView(source, R.id.passwordlogin_imgcode, "field 'editText_imgcode'");
    target.editText_imgcode = finder.castView(view, R.id.passwordlogin_imgcode, "field 'editText_imgcode'");
    view = finder.findRequiredView(source, R.id.sms_code, "field 'editText_smscode'");
    target.editText_smscode = finder.castView(view, R.id.sms_code, "field 'editText_smscode'");
    view = finder.findRequiredView(source, R.id.textCode, "field 'textView_code'");
    target.textView_code = finder.castView(view, R.id.textCode, "field 'textView_code'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.wxlogin, "field 'wxlogin'");
    target.wxlogin = finder.castView(view, R.id.wxlogin, "field 'wxlogin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the activity's views be released. Each field then reads null
    // until bind runs again.
    target.login = null;
    target.imageView = null;
    target.editText_phone = null;
    target.editText_imgcode = null;
    target.editText_smscode = null;
    target.textView_code = null;
    target.xieyi = null;
    target.checkBox = null;
    target.wxlogin = null;
  }
}
