/*
 * Binds the 28 views that ServiceFragment uses for coloring to its fields, and clears them again.
 * bind looks up each id in the source through the ButterKnife Finder, which requires the view to
 * exist, casts it to the field's declared type, and assigns it. unbind sets the same 28 fields
 * back to null. ServiceFragment.init dereferences every one of these fields, so it depends on bind
 * having run first; after unbind, those calls would throw NullPointerException.
 */
package com.allarel.cn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.ButterKnife;

/**
 * T is bounded by ServiceFragment, so a subclass instance can be bound with the same code. The
 * direct field writes compile only because the fields have package-private access and this class
 * is in the same package.
 */
public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved in two steps. findRequiredView fails immediately when the id is absent
   * from source, and the quoted description names the field in the failure message. castView then
   * infers the target type from the assignment, so a view of the wrong class fails here rather
   * than later in init.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is assigned
    // to its field.
    View view;
    // The eight tu ids are cast to LinearLayout, the declared type of those fields.
    view = finder.findRequiredView(source, R.id.tu1, "field 'tu1'");
    target.tu1 = finder.castView(view, R.id.tu1, "field 'tu1'");
    view = finder.findRequiredView(source, R.id.tu2, "field 'tu2'");
    target.tu2 = finder.castView(view, R.id.tu2, "field 'tu2'");
    view = finder.findRequiredView(source, R.id.tu3, "field 'tu3'");
    target.tu3 = finder.castView(view, R.id.tu3, "field 'tu3'");
    view = finder.findRequiredView(source, R.id.tu4, "field 'tu4'");
    target.tu4 = finder.castView(view, R.id.tu4, "field 'tu4'");
    view = finder.findRequiredView(source, R.id.tu5, "field 'tu5'");
    target.tu5 = finder.castView(view, R.id.tu5, "field 'tu5'");
    view = finder.findRequiredView(source, R.id.tu6, "field 'tu6'");
    target.tu6 = finder.castView(view, R.id.tu6, "field 'tu6'");
    view = finder.findRequiredView(source, R.id.tu7, "field 'tu7'");
    target.tu7 = finder.castView(view, R.id.tu7, "field 'tu7'");
    view = finder.findRequiredView(source, R.id.tu8, "field 'tu8'");
    target.tu8 = finder.castView(view, R.id.tu8, "field 'tu8'");
    // The yao ids are cast to TextView, unlike the tu group above, because the fields are declared
    // as TextView.
    view = finder.findRequiredView(source, R.id.yao1, "field 'yao1'");
    target.yao1 = finder.castView(view, R.id.yao1, "field 'yao1'");
    view = finder.findRequiredView(source, R.id.yao2, "field 'yao2'");
    target.yao2 = finder.castView(view, R.id.yao2, "field 'yao2'");
    view = finder.findRequiredView(source, R.id.yao3, "field 'yao3'");
    target.yao3 = finder.castView(view, R.id.yao3, "field 'yao3'");
    view = finder.findRequiredView(source, R.id.yao4, "field 'yao4'");
    target.yao4 = finder.castView(view, R.id.yao4, "field 'yao4'");
    view = finder.findRequiredView(source, R.id.yao5, "field 'yao5'");
    target.yao5 = finder.castView(view, R.id.yao5, "field 'yao5'");
    view = finder.findRequiredView(source, R.id.yao6, "field 'yao6'");
    target.yao6 = finder.castView(view, R.id.yao6, "field 'yao6'");
    view = finder.findRequiredView(source, R.id.yao7, "field 'yao7'");
    target.yao7 = finder.castView(view, R.id.yao7, "field 'yao7'");
    view = finder.findRequiredView(source, R.id.yao8, "field 'yao8'");
    target.yao8 = finder.castView(view, R.id.yao8, "field 'yao8'");
    // The ri ids are LinearLayout again, like tu.
    view = finder.findRequiredView(source, R.id.ri1, "field 'ri1'");
    target.ri1 = finder.castView(view, R.id.ri1, "field 'ri1'");
    view = finder.findRequiredView(source, R.id.ri2, "field 'ri2'");
    target.ri2 = finder.castView(view, R.id.ri2, "field 'ri2'");
    view = finder.findRequiredView(source, R.id.ri3, "field 'ri3'");
    target.ri3 = finder.castView(view, R.id.ri3, "field 'ri3'");
    view = finder.findRequiredView(source, R.id.ri4, "field 'ri4'");
    target.ri4 = finder.castView(view, R.id.ri4, "field 'ri4'");
    view = finder.findRequiredView(source, R.id.ri5, "field 'ri5'");
    target.ri5 = finder.castView(view, R.id.ri5, "field 'ri5'");
    view = finder.findRequiredView(source, R.id.ri6, "field 'ri6'");
    target.ri6 = finder.castView(view, R.id.ri6, "field 'ri6'");
    view = finder.findRequiredView(source, R.id.ri7, "field 'ri7'");
    target.ri7 = finder.castView(view, R.id.ri7, "field 'ri7'");
    view = finder.findRequiredView(source, R.id.ri8, "field 'ri8'");
    target.ri8 = finder.castView(view, R.id.ri8, "field 'ri8'");
    // Only four zui fields exist, all TextView, so this group ends the binding at 28 views.
    view = finder.findRequiredView(source, R.id.zui1, "field 'zui1'");
    target.zui1 = finder.castView(view, R.id.zui1, "field 'zui1'");
    view = finder.findRequiredView(source, R.id.zui2, "field 'zui2'");
    target.zui2 = finder.castView(view, R.id.zui2, "field 'zui2'");
    view = finder.findRequiredView(source, R.id.zui3, "field 'zui3'");
    target.zui3 = finder.castView(view, R.id.zui3, "field 'zui3'");
    view = finder.findRequiredView(source, R.id.zui4, "field 'zui4'");
    target.zui4 = finder.castView(view, R.id.zui4, "field 'zui4'");
  }

  /**
   * Nulling the fields drops the fragment's references to views from a hierarchy that is being
   * discarded. The order does not matter, and each field listed in bind is cleared here.
   */
  @Override public void unbind(T target) {
    target.tu1 = null;
    target.tu2 = null;
    target.tu3 = null;
    target.tu4 = null;
    target.tu5 = null;
    target.tu6 = null;
    target.tu7 = null;
    target.tu8 = null;
    target.yao1 = null;
    target.yao2 = null;
    target.yao3 = null;
    target.yao4 = null;
    target.yao5 = null;
    target.yao6 = null;
    target.yao7 = null;
    target.yao8 = null;
    target.ri1 = null;
    target.ri2 = null;
    target.ri3 = null;
    target.ri4 = null;
    target.ri5 = null;
    target.ri6 = null;
    target.ri7 = null;
    target.ri8 = null;
    target.zui1 = null;
    target.zui2 = null;
    target.zui3 = null;
    target.zui4 = null;
  }
}
