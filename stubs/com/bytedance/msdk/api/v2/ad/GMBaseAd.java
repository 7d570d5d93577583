package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.msdk.api.AdError;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the GroMore SDK's ads (an ad service, not to be had here). A load asks no
 * network: it posts its outcome on the main looper, a failure for an empty ad unit id, else
 * loaded, then cached for the ads that have a cached callback. onScreen() is the ad shown last,
 * for a test acting as the person in front of it.
 */
public abstract class GMBaseAd {

    /** a test sets it: each show of a full-screen or reward video fails */
    public static boolean showFails = false;

    private static GMBaseAd onScreen;

    protected final Activity activity;
    private final String adUnitId;
    private GMAdEcpmInfo ecpmInfo;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public static GMBaseAd onScreen() {
        return onScreen;
    }

    protected void load(Runnable loaded, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new AdError(40006, "ad unit id is empty"));
            } else {
                ecpmInfo = new GMAdEcpmInfo(adUnitId, UUID.randomUUID().toString());
                loaded.run();
            }
        });
    }

    /** the ad is on screen now */
    protected void shown() {
        onScreen = this;
    }

    /** a plain view for the ad, shown once it is attached to a window */
    protected View makeView(Runnable onShow) {
        View view = new View(activity);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown();
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public int getAdNetworkPlatformId() {
        return GMAdEcpmInfo.PLATFORM_ID;
    }

    /** a destroyed ad is gone from the screen */
    public void destroy() {
        if (onScreen == this) {
            onScreen = null;
        }
    }
}
