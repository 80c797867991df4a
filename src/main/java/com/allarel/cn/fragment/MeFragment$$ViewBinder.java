/*
 * Wires each view field of a MeFragment to the view with the matching resource id, found through
 * the Finder, and clears the same fields again on unbind. bind must run before the fragment
 * touches any of these fields. After unbind, every field it set is null again.
 */
package com.allarel.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup before each result is cast into its
        // typed field.
        View view;
        // findRequiredView fails when the id is absent instead of returning null, so a layout
        // missing any of these ids stops binding. The quoted description names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.yezhu, "field 'yezhu'");
        // castView casts to the declared type of the target field, so a view whose class differs
        // from the field's type fails here.
        target.yezhu = finder.castView(view, R.id.yezhu, "field 'yezhu'");
        view = finder.findRequiredView(source, R.id.fangchan, "field 'fangchan'");
        target.fangchan = finder.castView(view, R.id.fangchan, "field 'fangchan'");
        view = finder.findRequiredView(source, R.id.zhuhu, "field 'zhuhu'");
        target.zhuhu = finder.castView(view, R.id.zhuhu, "field 'zhuhu'");
        view = finder.findRequiredView(source, R.id.zuhu, "field 'zuhu'");
        target.zuhu = finder.castView(view, R.id.zuhu, "field 'zuhu'");
        view = finder.findRequiredView(source, R.id.yikatong, "field 'yikatong'");
        target.yikatong = finder.castView(view, R.id.yikatong, "field 'yikatong'");
        view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
        target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
        view = finder.findRequiredView(source, R.id.face_caiji, "field 'face_caiji'");
        target.face_caiji = finder.castView(view, R.id.face_caiji, "field 'face_caiji'");
        view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
        target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
        target.logout = finder.castView(view, R.id.logout, "field 'logout'");
        // The field message is bound to the id message1, and its description names the field, not
        // the id.
        view = finder.findRequiredView(source, R.id.message1, "field 'message'");
        target.message = finder.castView(view, R.id.message1, "field 'message'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls exactly the eleven fields bind assigned, so the fragment holds no view
        // references afterwards.
        target.yezhu = null;
        target.fangchan = null;
        target.zhuhu = null;
        target.zuhu = null;
        target.yikatong = null;
        target.privacy = null;
        target.face_caiji = null;
        target.touxiang = null;
        target.name = null;
        target.logout = null;
        target.message = null;
    }
}
