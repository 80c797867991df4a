/*
 * Looks up BindPhone2Activity's bind button, back button, resend-code text and verification-code
 * input by their layout ids. It casts each to its field type and assigns it, and unbind nulls the
 * same four fields.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.allarel.cn.utils.VerificationCodeEditText;

public class BindPhone2Activity$$ViewBinder<T extends BindPhone2Activity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these four ids makes bind fail before the
   * activity can use the views.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.band, "field 'band'");
    target.band = finder.castView(view, R.id.band, "field 'band'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.textCode, "field 'textView_code'");
    target.textView_code = finder.castView(view, R.id.textCode, "field 'textView_code'");
    view = finder.findRequiredView(source, R.id.v_main_VerificationCodeEditText, "field 'verificationCodeEditText'");
    target.verificationCodeEditText = finder.castView(view, R.id.v_main_VerificationCodeEditText, "field 'verificationCodeEditText'");
  }

  /**
   * Clearing the references releases the activity's hold on its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.band = null;
    target.back = null;
    target.textView_code = null;
    target.verificationCodeEditText = null;
  }
}
