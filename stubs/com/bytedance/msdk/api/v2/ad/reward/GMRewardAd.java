package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;

/**
 * Stand-in for the GroMore SDK's GMRewardAd: showRewardAd shows it at once. click(),
 * finishVideo() (watched to the end, reward verified), close() and failVideo() act as the
 * person in front of it.
 */
public class GMRewardAd extends GMBaseAd {

    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no video appears: only listener callbacks fire, so
     * setRewardAdListener must come first.
     */
    public void showRewardAd(Activity activity) {
        if (showFails) {
            listener.onRewardedAdShowFail(new AdError(40043, "show failed"));
            return;
        }
        shown();
        listener.onRewardedAdShow();
    }

    public void click() {
        listener.onRewardClick();
    }

    public void finishVideo() {
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem(Collections.singletonMap("adnName", getShowEcpm().getAdNetworkPlatformName())));
    }

    public void close() {
        listener.onRewardedAdClosed();
    }

    public void failVideo() {
        listener.onVideoError();
    }
}
