/*
 * Looks up each view that BindPhone1Activity declares by its layout id: the captcha image, the
 * phone and image-code inputs, and the next and back buttons. It casts each view to its field's
 * type and assigns it, and unbind later clears the same five fields.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.allarel.cn.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindPhone1Activity$$ViewBinder<T extends BindPhone1Activity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, so the layout must contain every one
   * of these views; castView then fits each one to its declared field type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_code, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_code, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.passwordlogin_phone, "field 'editText_phone'");
    target.editText_phone = finder.castView(view, R.id.passwordlogin_phone, "field 'editText_phone'");
    view = finder.findRequiredView(source, R.id.passwordlogin_imgcode, "field 'editText_imgcode'");
    target.editText_imgcode = finder.castView(view, R.id.passwordlogin_imgcode, "field 'editText_imgcode'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulling the five fields drops the activity's view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.editText_phone = null;
    target.editText_imgcode = null;
    target.next = null;
    target.back = null;
  }
}
