/*
 * ViewPager subclass with no behaviour of its own; its two constructors let it be built in code or
 * inflated from XML.
 */
package com.allarel.cn.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager declared in fragment_yiting.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
