package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GroMore SDK's GMMediationAdSdk (an ad service, not to be had here):
 * the config loads on the main looper after the first callback is registered, and every
 * callback registered by then is told.
 */
public class GMMediationAdSdk {

    private static boolean configLoaded = false;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (GMSettingConfigCallback each : waiting) {
                each.configLoad();
            }
        });
    }
}
