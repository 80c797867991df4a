package com.jianjin.camera;

import android.content.Context;

/**
 * Stand-in for the com.jianjin.camera helper, which no registry here serves: keeps the context
 * the app starts it with.
 */
public class CustomCameraAgent {

    private static Context context;

    public static void init(Context context) {
        CustomCameraAgent.context = context;
    }
}
