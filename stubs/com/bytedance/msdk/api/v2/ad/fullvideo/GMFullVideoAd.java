/*
 * A load reports loaded and then cached in one looper post. While showFails is set, showFullAd
 * reports a failure instead of showing.
 */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for the GroMore SDK's GMFullVideoAd: showFullAd shows it at once.
 * click(), close() and failVideo() act as the person in front of it.
 */
public class GMFullVideoAd extends GMBaseAd {

    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        load(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        if (showFails) {
            listener.onFullVideoAdShowFail(new AdError(40043, "show failed"));
            return;
        }
        shown();
        listener.onFullVideoAdShow();
    }

    public void click() {
        listener.onFullVideoAdClick();
    }

    public void close() {
        listener.onFullVideoAdClosed();
    }

    public void failVideo() {
        listener.onVideoError();
    }
}
