/*
 * Loads and shows a rewarded video through the mediation SDK and reports the outcome to Flutter.
 * Each load gets a fresh random tracking id, which is passed to several networks as custom data
 * and later included in the ad event. setActivity has to run before requestAd. tryShow records the
 * tap position and shows a ready ad, and the listener tells Flutter when the game is left and
 * returned to. On close or video error, reportAndRelease sends the event only if the reward was
 * verified, then clears the fields and destroys the ad, and a new preload starts.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.lorletro.zwyfz.MainActivity;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.AdConfig;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RewardAdManager {

    private static RewardAdManager instance;
    private Activity activity;
    private GMRewardAd rewardAd;
    public int posX = 0;
    public int posY = 0;
    private int rewardGranted = 0; //0:未播放或中途打断  1:播放完成
    private int isClick = 0; //0:未点击  1：点击
    private int firmId = 0;
    private String ecpm = "0";
    private String adPlatformName = "0";
    private String adNetworkRitId = "0";
    private int biddingType = -1;
    private String requestId = "0";
    private String trackingId = "0";
    /**
     * Set only by onRewardVerify. reportAndRelease sends the ad event only when it is true, so a
     * completed video without verification is not reported.
     */
    private boolean rewardVerified = false;

    private boolean pendingShow = false;

    public LoadState state = LoadState.not;

    /**
     * Never changed in this class, so the deferred load in configCallback always uses orientation
     * 1, the same as requestAd.
     */
    private boolean portrait = true;
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // 方向：1 竖屏，2 横屏
            if (portrait) {
                loadAdInternal(AdConfig.rewardCode, 1);
            } else {
                loadAdInternal(AdConfig.rewardCode, 2);
            }

        }
    };

    private RewardAdManager() {
    }

    /**
     * Builds a 14-character id, each character picked uniformly from the 62 letters and digits by
     * a new java.util.Random.
     */
    private String generateRandomId() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int len = 14;
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < len; ++i)
            stringBuffer.append(chars.charAt(random.nextInt(chars.length())));
        return stringBuffer.toString();
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * The order matters. The event reads the fields before resetState clears them, and the ad is
     * destroyed before the callers run requestAd, which may replace rewardAd at once when the
     * config is loaded. Only posX of the recorded position is sent.
     */
    private void reportAndRelease() {
        // Sent every time, verified or not; it pairs with SYNC_GAME_STATE_OUT from
        // onRewardedAdShow.
        FlutterBridge.getInstance().invokeFlutter("SYNC_GAME_STATE_IN", null);
        if (rewardVerified) {
            FlutterBridge.getInstance().sendAdEvent(rewardGranted, isClick, posX, "rewardVideoAd", firmId, ecpm, trackingId, adPlatformName, adNetworkRitId, biddingType, requestId);
        }
        resetState();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    /**
     * On the deferred path the given codeId and orientation are not kept, and configCallback uses
     * rewardCode and the portrait field instead.
     */
    private void loadWhenConfigReady(String codeId, int orientation) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAdInternal(codeId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadAdInternal(String codeId, int orientation) {
        // A new ad object and tracking id are created for every load, so the id reported later
        // belongs to the ad that was shown.
        rewardAd = new GMRewardAd(activity, codeId);
        trackingId = generateRandomId();

        // The same id is stored under each network key as custom data.
        Map<String, String> maps = new HashMap<>();
        maps.put("pangle", trackingId);
        maps.put("gdt", trackingId);
        maps.put("ks", trackingId);
        maps.put("sigmob", trackingId);

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false) //传false，播放有声音；传TRUE播放无声音
                .setVolume(0)
                .setRewardName("激励视频")
                .setRewardAmount(1)
                .setUseSurfaceView(true)
                .setUserID(String.valueOf(AdConfig.playerId))
                .setCustomData(maps)
                .setOrientation(orientation)
                .build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // A load started with requestAd(true) shows at once. Before every show the default
                // night mode is forced to MODE_NIGHT_NO for the whole app, and nothing in this
                // class sets it back.
                state = LoadState.success;
                if (pendingShow) {
                    state = LoadState.showing;
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    rewardAd.setRewardAdListener(adListener);
                    rewardAd.showRewardAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Example: if onRewardVideoAdLoad already moved state to success or showing, this
                // returns, so the video is not shown twice.
                if (state != LoadState.loading) return;  // answered on load
                state = LoadState.success;
                if (pendingShow) {
                    state = LoadState.showing;
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    rewardAd.setRewardAdListener(adListener);
                    rewardAd.showRewardAd(activity);
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // No retry starts here; the next requestAd or tryShow begins a new load from state
                // not.
                state = LoadState.not;
                CommonUtils.showToast(activity, "广告拉取失败，请稍候重新尝试 ");
            }
        });

    }

    private void resetState() {
        state = LoadState.not;
        posX = posY = 0;
        rewardGranted = 0;
        isClick = 0;
        firmId = 0;
        ecpm = "0";
        adPlatformName = "0";
        adNetworkRitId = "0";
        biddingType = -1;
        requestId = "0";
        rewardVerified = false;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignored unless state is not, so calls made while loading, ready or showing start no second
     * load.
     */
    public void requestAd(boolean pendingShow) {
        if (state == LoadState.not) {
            this.pendingShow = pendingShow;
            state = LoadState.loading;
            loadWhenConfigReady(AdConfig.rewardCode, 1);
        }
    }

    /**
     * posX and posY are stored even when the call returns false, and resetState clears them after
     * the next report. In state not it starts a background load, shows a toast and returns false.
     */
    public boolean tryShow(int x, int y) {
        posX = x;
        posY = y;
        if (state == LoadState.showing) {
            return false;
        } else if (state == LoadState.loading) {
            return false;
        }
        if (state == LoadState.success) {
            state = LoadState.showing;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            rewardAd.setRewardAdListener(adListener);
            rewardAd.showRewardAd(activity);
            // Both flags are cleared only when a show starts here, not when a load callback shows
            // the video.
            MainActivity.showSplash = false;
            MainActivity.showInterAD = false;
            return true;
        } else {
            requestAd(false);
            CommonUtils.showToast(activity, "广告正在加载中，请稍候再试");
            return false;
        }
    }

    private GMRewardedAdListener adListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            FlutterBridge.getInstance().invokeFlutter("SYNC_GAME_STATE_OUT", null);
        }

        @Override
        public void onRewardClick() {
            isClick = 1;
        }

        @Override
        public void onRewardedAdShowFail(@NonNull AdError adError) {
            // A failed show skips reportAndRelease, so neither the event nor SYNC_GAME_STATE_IN is
            // sent before the new load starts.
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Records the shown ad's price and network details and marks the reward verified,
            // which is what lets reportAndRelease send the event.
            rewardGranted = 1;
            firmId = rewardAd.getAdNetworkPlatformId();
            ecpm = rewardAd.getShowEcpm().getPreEcpm();
            adPlatformName = rewardAd.getShowEcpm().getAdNetworkPlatformName();
            adNetworkRitId = rewardAd.getShowEcpm().getAdNetworkRitId();
            biddingType = rewardAd.getShowEcpm().getReqBiddingType();
            requestId = rewardAd.getShowEcpm().getRequestId();
            rewardVerified = true;
        }

        @Override
        public void onVideoComplete() {//视频播放完成回调
            // Records the same details as onRewardVerify but leaves rewardVerified unchanged.
            rewardGranted = 1;
            firmId = rewardAd.getAdNetworkPlatformId();
            ecpm = rewardAd.getShowEcpm().getPreEcpm();
            adPlatformName = rewardAd.getShowEcpm().getAdNetworkPlatformName();
            adNetworkRitId = rewardAd.getShowEcpm().getAdNetworkRitId();
            biddingType = rewardAd.getShowEcpm().getReqBiddingType();
            requestId = rewardAd.getShowEcpm().getRequestId();
        }

        @Override
        public void onVideoError() {
            CommonUtils.showToast(activity, "广告播放失败，请重新尝试");
            reportAndRelease();
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onRewardedAdClosed() {
            // reportAndRelease already returns state to not, and requestAd(false) then preloads
            // the next video without showing it.
            reportAndRelease();
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onSkippedVideo() {
        }
    };
}
