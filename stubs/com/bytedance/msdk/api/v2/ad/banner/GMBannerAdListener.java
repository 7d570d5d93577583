/*
 * The banner stub fires only onAdShow, onAdClicked and onAdClosed.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore SDK's GMBannerAdListener.
 */
public interface GMBannerAdListener {

    void onAdClosed();

    void onAdShowFail(@NonNull AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();
}
