package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

/**
 * Stand-in for the GroMore SDK's GMUnifiedNativeAd: loads one express feed ad.
 */
public class GMUnifiedNativeAd {

    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * adSlot is ignored; exactly one ad comes back, whatever count the slot asked for.
     */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        GMNativeAd ad = new GMNativeAd(activity, adUnitId);
        ad.load(() -> callback.onAdLoaded(Collections.singletonList(ad)), callback::onAdLoadedFail);
    }
}
