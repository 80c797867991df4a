/*
 * Copies IdCardActivity's ten views out of the inflated layout into its fields, and clears them
 * again. bind finds each view by id, casts it to the field's declared type and assigns it. These
 * are the two input rows, the two card tiles with their preview images, the two text fields, the
 * next button and the back layout. The quoted description names the field in the error ButterKnife
 * reports if a view is missing. unbind sets all ten fields back to null.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IdCardActivity$$ViewBinder<T extends IdCardActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so the layout must contain every id bound
    // here. The same failure would come from a view whose class doesn't match its field.
    view = finder.findRequiredView(source, app.allarel.cn.R.id.name_bg, "field 'name_bg'");
    target.name_bg = finder.castView(view, app.allarel.cn.R.id.name_bg, "field 'name_bg'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.id_bg, "field 'id_bg'");
    target.id_bg = finder.castView(view, app.allarel.cn.R.id.id_bg, "field 'id_bg'");
    // id_zheng and id_fan are the tappable card tiles, while img_zheng and img_fan below are the
    // previews filled after each photo.
    view = finder.findRequiredView(source, app.allarel.cn.R.id.id_zheng, "field 'id_zheng'");
    target.id_zheng = finder.castView(view, app.allarel.cn.R.id.id_zheng, "field 'id_zheng'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.id_fan, "field 'id_fan'");
    target.id_fan = finder.castView(view, app.allarel.cn.R.id.id_fan, "field 'id_fan'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.img_zheng, "field 'img_zheng'");
    target.img_zheng = finder.castView(view, app.allarel.cn.R.id.img_zheng, "field 'img_zheng'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.img_fan, "field 'img_fan'");
    target.img_fan = finder.castView(view, app.allarel.cn.R.id.img_fan, "field 'img_fan'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, app.allarel.cn.R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.edit_idcard, "field 'edit_idcard'");
    target.edit_idcard = finder.castView(view, app.allarel.cn.R.id.edit_idcard, "field 'edit_idcard'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.next, "field 'next'");
    target.next = finder.castView(view, app.allarel.cn.R.id.next, "field 'next'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, app.allarel.cn.R.id.web_back, "field 'web_back'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind must also be nulled here.
    target.name_bg = null;
    target.id_bg = null;
    target.id_zheng = null;
    target.id_fan = null;
    target.img_zheng = null;
    target.img_fan = null;
    target.edit_name = null;
    target.edit_idcard = null;
    target.next = null;
    target.web_back = null;
  }
}
