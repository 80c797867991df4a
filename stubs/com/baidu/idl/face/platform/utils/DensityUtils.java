package com.baidu.idl.face.platform.utils;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK's screen-unit helper (com.baidu.idl.face.platform), which no
 * registry here serves: dp to pixels on the context's screen, rounded.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
