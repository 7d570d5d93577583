/*
 * The stub fires only onInterstitialShow.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore SDK's GMInterstitialAdListener.
 */
public interface GMInterstitialAdListener {

    void onInterstitialShow();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialClosed();

    void onInterstitialAdClick();

    void onInterstitialShowFail(@NonNull AdError adError);
}
