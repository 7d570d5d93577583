package com.bytedance.msdk.api.v2.ad.nativeAd;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Stand-in for the GroMore SDK's GMNativeAdLoadCallback.
 */
public interface GMNativeAdLoadCallback {

    void onAdLoaded(List<GMNativeAd> ads);

    void onAdLoadedFail(@NonNull AdError adError);
}
