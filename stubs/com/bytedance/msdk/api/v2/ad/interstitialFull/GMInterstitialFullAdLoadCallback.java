/*
 * The stub calls loaded and then cached in one post.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore SDK's GMInterstitialFullAdLoadCallback.
 */
public interface GMInterstitialFullAdLoadCallback {

    void onInterstitialFullAdLoad();

    void onInterstitialFullCached();

    void onInterstitialFullLoadFail(@NonNull AdError adError);
}
