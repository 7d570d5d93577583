package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's GMAdOptionUtil. There is no AdMob here: no options.
 */
public class GMAdOptionUtil {

    public static Object getAdmobNativeAdOptions() {
        return null;
    }
}
