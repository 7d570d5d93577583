/*
 * The full-video stub never fires onVideoComplete, onRewardVerify or onSkippedVideo.
 */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the GroMore SDK's GMFullVideoAdListener.
 */
public interface GMFullVideoAdListener {

    void onFullVideoAdClosed();

    void onFullVideoAdClick();

    void onFullVideoAdShow();

    void onVideoComplete();

    void onVideoError();

    void onFullVideoAdShowFail(@NonNull AdError adError);

    void onRewardVerify(@NonNull RewardItem rewardItem);

    void onSkippedVideo();
}
