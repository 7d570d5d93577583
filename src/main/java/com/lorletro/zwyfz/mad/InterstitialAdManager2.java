/*
 * Preloads one full-screen interstitial through the mediation SDK and shows it. The load
 * callbacks, tryShow and the show listener share one LoadState that moves from not to loading,
 * then success, then showing. setActivity has to run before requestAd, because loading builds the
 * ad on that activity. requestAd loads at once or waits for the SDK config, and a load asked to
 * show up front shows as soon as it is ready. Show callbacks record the price details; closing or
 * a video error sends them to Flutter, clears them and starts the next preload.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.lorletro.zwyfz.MainActivity;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.AdConfig;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager2 {

    /**
     * Created on the first getInstance call and reused afterwards, so all load and report state
     * lives in this one object.
     */
    private static InterstitialAdManager2 instance;
    /**
     * Set to 1 once the ad is shown or its video completes. With isClick and the fields below it
     * forms the report payload, and "0" or -1 are what gets sent when no show was recorded.
     */
    private int adState = 0;
    private int isClick = 0; //0:未点击  1：点击
    private int firmId = 0;
    private String ecpm = "0";
    private String adPlatformName = "0";
    private String adNetworkRitId = "0";
    private int biddingType = -1;
    private String requestId = "0";

    private GMInterstitialFullAd interstitialAd;
    /**
     * When true, the load callbacks show the ad as soon as it is ready instead of leaving it for
     * tryShow.
     */
    private boolean pendingShow = false;


    private Activity activity;
    public LoadState state = LoadState.not;

    /**
     * Runs the deferred load once the SDK config arrives; loadWhenConfigReady registers it only
     * when the config is not loaded yet.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAdInternal();
        }
    };

    private InterstitialAdManager2() {
    }

    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager2();
        }
        return instance;
    }

    /**
     * The fields are copied into the map before resetState clears them, so the report posted 500
     * ms later still carries this show's values. resetState also returns state to not.
     */
    private void reportInterstitialEvent() {
        Map params = new HashMap();
        params.put("adState", adState);
        params.put("isClick", isClick);
        params.put("firmId", firmId);
        params.put("ecpm", ecpm);
        params.put("adPlatformName", adPlatformName);
        params.put("adNetworkRitId", adNetworkRitId);
        params.put("biddingType", biddingType);
        params.put("requestId", requestId);
        params.put("adName", "InterstitialAd");
        ThreadManager.getInstance().executeDelayed(() -> doReport(params), 500);
        resetState();
    }

    private void doReport(Map params) {
        FlutterBridge.getInstance().invokeFlutter("NATIVE_AD_INTERSTITIAL", params);
    }

    /**
     * While the deferred load waits for configCallback, state stays loading, so tryShow keeps
     * returning false.
     */
    private void loadWhenConfigReady() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAdInternal();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Each load builds a fresh ad object that replaces the earlier one, with a 600 by 600 image
     * size and the shared per-network options.
     */
    private void loadAdInternal() {
        interstitialAd = new GMInterstitialFullAd(activity, AdConfig.cpCodeAlt);
        GMAdSlotGDTOption gdtOption = AdPlatformOptions.getGdtOption();
        GMAdSlotBaiduOption baiduOption = AdPlatformOptions.getBaiduOption();

        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotGDTOption(gdtOption)
                .setGMAdSlotBaiduOption(baiduOption)
                .setImageAdSize(600, 600)
                .build();
        interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                state = LoadState.success;
                // A load started with requestAd(true) shows here at once; otherwise the ad waits
                // in success for tryShow.
                if (pendingShow) {
                    state = LoadState.showing;
                    interstitialAd.setAdInterstitialFullListener(adListener);
                    interstitialAd.showAd(activity);
                }
            }

            @Override
            public void onInterstitialFullCached() {
                // Example: if onInterstitialFullLoad already moved state to success or showing,
                // this returns, so the same ad is not shown twice.
                if (state != LoadState.loading) return;  // answered on load
                state = LoadState.success;
                if (pendingShow) {
                    state = LoadState.showing;
                    interstitialAd.setAdInterstitialFullListener(adListener);
                    interstitialAd.showAd(activity);
                }
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // Going back to not lets the next requestAd or tryShow start a new load.
                state = LoadState.not;
            }
        });
    }

    private void resetState() {
        state = LoadState.not;
        pendingShow = false;
        adState = 0;
        isClick = 0;
        firmId = 0;
        ecpm = "0";
        adPlatformName = "0";
        adNetworkRitId = "0";
        biddingType = -1;
        requestId = "0";
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignored unless state is not, so calls made while loading, ready or showing never start a
     * second load or change pendingShow.
     */
    public void requestAd(boolean pendingShow) {
        if (state == LoadState.not) {
            this.pendingShow = pendingShow;
            state = LoadState.loading;
            loadWhenConfigReady();
        }
    }

    /**
     * Returns true only when a loaded ad starts showing now. Example: in state not it returns
     * false and starts a background load with pendingShow false, so a later call can succeed.
     */
    public boolean tryShow() {
        if (state == LoadState.showing) {
            return false;
        } else if (state == LoadState.loading) {
            return false;
        }
        if (state == LoadState.success) {
            state = LoadState.showing;
            interstitialAd.setAdInterstitialFullListener(adListener);
            interstitialAd.showAd(activity);
            // The splash flag is cleared only on this path, not when a load callback shows the ad.
            MainActivity.showSplash = false;
            return true;
        } else {
            state = LoadState.not;
            requestAd(false);
            return false;
        }
    }

    /**
     * Attached to the ad right before each showAd. Its callbacks fill the report fields and decide
     * when to reload.
     */
    GMInterstitialFullAdListener adListener = new GMInterstitialFullAdListener() {
        @Override
        public void onInterstitialFullShow() {
            adState = 1;
            // Reads the price and network details of the ad actually shown; these go into the next
            // report.
            ecpm = interstitialAd.getShowEcpm().getPreEcpm();
            firmId = interstitialAd.getAdNetworkPlatformId();
            adPlatformName = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
            adNetworkRitId = interstitialAd.getShowEcpm().getAdNetworkRitId();
            biddingType = interstitialAd.getShowEcpm().getReqBiddingType();
            requestId = interstitialAd.getShowEcpm().getRequestId();
        }

        @Override
        public void onInterstitialFullShowFail(@NonNull AdError adError) {
            // A failed show sends no report and goes straight back to loading a new ad.
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onInterstitialFullClick() {
            isClick = 1;
        }

        @Override
        public void onInterstitialFullClosed() {
            // The report comes first because resetState inside it clears the fields.
            // requestAd(false) then preloads the next ad without showing it.
            reportInterstitialEvent();
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onVideoComplete() {
            adState = 1;
        }

        @Override
        public void onVideoError() {
            // Handled like a close: whatever was recorded is reported and a new ad is preloaded.
            reportInterstitialEvent();
            state = LoadState.not;
            requestAd(false);
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            Map<String, Object> customData = rewardItem.getCustomData();
            if (customData != null) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "gdt":
                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void onSkippedVideo() {

        }
    };
}
