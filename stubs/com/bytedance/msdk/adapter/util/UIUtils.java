package com.bytedance.msdk.adapter.util;

import android.content.Context;

/**
 * Stand-in for the GroMore SDK's UIUtils: the screen's size in pixels.
 */
public class UIUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
