/*
 * showAd ignores showFails and always shows; a load reports loaded and then cached in one post.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for the GroMore SDK's GMInterstitialFullAd: showAd shows it at once.
 * click(), close() and failVideo() act as the person in front of it.
 */
public class GMInterstitialFullAd extends GMBaseAd {

    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shown();
        listener.onInterstitialFullShow();
    }

    public void click() {
        listener.onInterstitialFullClick();
    }

    public void close() {
        listener.onInterstitialFullClosed();
    }

    public void failVideo() {
        listener.onVideoError();
    }
}
