package com.bytedance.msdk.api.v2.ad.reward;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the GroMore SDK's GMRewardedAdListener.
 */
public interface GMRewardedAdListener {

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdShowFail(@NonNull AdError adError);

    void onRewardVerify(RewardItem rewardItem);

    void onVideoComplete();

    void onVideoError();

    void onRewardedAdClosed();

    /**
     * GMRewardAd in these stubs never calls this.
     */
    void onSkippedVideo();
}
