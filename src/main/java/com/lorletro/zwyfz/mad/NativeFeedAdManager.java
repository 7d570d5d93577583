/*
 * Loads one express-style native feed ad, renders it and puts its view in a white bar pinned to
 * the bottom of the activity's content. initContainer must run first, because it stores the
 * activity and creates the container that renderAd and closeAd use. requestAd moves state from not
 * to loading. State becomes success only after the ad renders, not when it loads, and tryShow or a
 * pending show then moves it to showing and adds the view. closeAd, which the dislike dialog also
 * calls, hides the bar, reports the recorded show details to Flutter and starts the next preload.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.AdConfig;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.utils.CommonUtils;
import com.lorletro.zwyfz.utils.ThreadManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeFeedAdManager {

    private static NativeFeedAdManager instance;
    private static String TAG = "FeedList";
    /**
     * Height of the bar in dp. initContainer and renderAd convert it to pixels, so a change
     * affects later layouts.
     */
    public static int feedHeightDp = 200;
    private GMUnifiedNativeAd nativeAd;
    /**
     * The single ad currently held; it is destroyed when the next load delivers a replacement.
     */
    private GMNativeAd nativeAdItem;
    private RelativeLayout adContainer = null;
    private Activity activity;
    public int placeholderValue = 0;
    /**
     * Pixel height taken from the rendered ad in onRenderSuccess and capped in tryShow; it may
     * hold WRAP_CONTENT (-2).
     */
    public int feedHeight = 200;

    private int adState = 0;
    private int isClick = 0; //0:未点击  1：点击
    private int firmId = 0;
    private String ecpm = "0";
    private String adPlatformName = "0";
    private String adNetworkRitId = "0";
    private int biddingType = -1;
    private String requestId = "0";

    /**
     * When true, onRenderSuccess places the ad as soon as it renders instead of waiting for
     * tryShow. closeAd and resetState clear it.
     */
    private boolean pendingShow = false;

    public LoadState state = LoadState.not;

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAdInternal();
        }
    };

    private NativeFeedAdManager() {
    }

    static String getTag() {
        return TAG;
    }

    public static NativeFeedAdManager getInstance() {
        if (instance == null) {
            instance = new NativeFeedAdManager();
        }
        return instance;
    }

    private void doReport(Map params) {
        FlutterBridge.getInstance().invokeFlutter("NATIVE_AD_NATIVE", params);
    }

    private void loadWhenConfigReady() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAdInternal();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadAdInternal() {
        // Each request creates a new loader that asks for one ad, with the screen width in pixels
        // passed as the image width.
        nativeAd = new GMUnifiedNativeAd(activity, AdConfig.infoCode);

        GMAdSlotGDTOption gdtOption = AdPlatformOptions.getGdtOption();
        GMAdSlotBaiduOption baiduOption = AdPlatformOptions.getBaiduOption();


        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(baiduOption)
                .setGMAdSlotGDTOption(gdtOption)
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)//个性化模板广告需要设置此参数、自渲染不要设置
                .setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels, 0)
                .setDownloadType(0)
                .setAdCount(1)
                .build();

        nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result is only logged, and no ad is stored.
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // The previous ad is destroyed before it is replaced, so at most one loaded ad is
                // held.
                if (nativeAdItem != null) {
                    nativeAdItem.destroy();
                }
                nativeAdItem = ads.get(0);

                // The dislike dialog is wired only when the ad offers one. Picking a reason and
                // cancelling both close the bar through closeAd.
                if (nativeAdItem.hasDislike()) {
                    nativeAdItem.setDislikeCallback(activity, new GMDislikeCallback() {
                        @Override
                        public void onShow() {
                            //可忽略，不用处理
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            closeAd();
                        }

                        @Override
                        public void onCancel() {
                            closeAd();
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
                nativeAdItem.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        //广告点击时回调
                        isClick = 1;
                    }

                    @Override
                    public void onAdShow() {
                        // Stores the shown ad's price and network details for the report that
                        // closeAd sends.
                        adState = 1;
                        ecpm = nativeAdItem.getShowEcpm().getPreEcpm();
                        firmId = nativeAdItem.getAdNetworkPlatformId();
                        adPlatformName = nativeAdItem.getShowEcpm().getAdNetworkPlatformName();
                        adNetworkRitId = nativeAdItem.getShowEcpm().getAdNetworkRitId();
                        biddingType = nativeAdItem.getShowEcpm().getReqBiddingType();
                        requestId = nativeAdItem.getShowEcpm().getRequestId();
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        // The size arrives either as the MATCH_PARENT/WRAP_CONTENT pair or as real
                        // dimensions, which are scaled to the screen width. Example: a 360 by 300
                        // render on a 1080 pixel wide screen gives 1080 * 300 / 360 = 900.
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            feedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            int widthMatch = UIUtils.getScreenWidth(activity);
                            feedHeight = (int) (widthMatch * height / width);
                        }
                        // tryShow sees success only after an ad has rendered, because a failed
                        // render sets not instead.
                        state = LoadState.success;
                        if (pendingShow) {
                            state = LoadState.showing;
                            renderAd();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Going back to not lets the next requestAd or tryShow start over.
                        state = LoadState.not;
                    }
                });

                // The result arrives through onRenderSuccess or onRenderFail of the listener set
                // above.
                nativeAdItem.render();

            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                state = LoadState.not;
            }
        });
    }

    /**
     * Sizes the container to the full screen width and feedHeightDp, then puts the ad view in it.
     * The early return covers a missing view and a view that already has a parent, since Android
     * throws IllegalStateException when a view with a parent is added again.
     */
    private void renderAd() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = CommonUtils.dpToPx(activity, feedHeightDp);
        View expressView = nativeAdItem.getExpressView();
        if (expressView == null || expressView.getParent() != null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.setLayoutParams(layoutParams);
        // Clears any earlier ad view before the new one is added.
        adContainer.removeAllViews();

        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(width, height);
        adContainer.addView(expressView, adLayoutParams);
        adContainer.setVisibility(View.VISIBLE);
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

    /**
     * Same snapshot-then-reset order as closeAd relies on: the map is filled before resetState, so
     * the delayed report keeps this show's values. resetState also sets state to not and clears
     * pendingShow.
     */
    public void reportNativeEvent() {
        Map params = new HashMap();
        params.put("adState", adState);
        params.put("isClick", isClick);
        params.put("firmId", firmId);
        params.put("ecpm", ecpm);
        params.put("adPlatformName", adPlatformName);
        params.put("adNetworkRitId", adNetworkRitId);
        params.put("biddingType", biddingType);
        params.put("requestId", requestId);
        params.put("adName", "NativeAd");
        ThreadManager.getInstance().executeDelayed(() -> doReport(params), 500);
        resetState();
    }

    /**
     * Does nothing unless the bar is showing, so a second dislike callback, or a call made while
     * loading, cannot report twice.
     */
    public void closeAd() {
        if (state != LoadState.showing) {
            return;
        }
        pendingShow = false;
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);

        // reportNativeEvent resets every field, including state, and requestAd(false) then
        // preloads the next ad. The ad object stays until the next load replaces and destroys it.
        reportNativeEvent();
        state = LoadState.not;
        requestAd(false);
    }

    /**
     * Each call stores the activity and adds a new hidden container to its content view; the field
     * then refers to the newest container.
     */
    public void initContainer(Activity activity) {
        this.activity = activity;
        adContainer = new RelativeLayout(this.activity);
        adContainer.setBackgroundColor(Color.WHITE);
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        int height = CommonUtils.dpToPx(this.activity, feedHeightDp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.activity.addContentView(adContainer, layoutParams);
        adContainer.setVisibility(View.GONE);
    }

    public void requestAd(boolean pendingShow) {
        if (state == LoadState.not) {
            this.pendingShow = pendingShow;
            state = LoadState.loading;
            loadWhenConfigReady();
        }
    }

    /**
     * Returns true only when a rendered ad is placed on screen now. In any state other than
     * showing, loading, or success with an ad present, it resets to not and starts a background
     * load without auto-show.
     */
    public boolean tryShow(int y, int yType) {
        if (state == LoadState.showing) {
            return false;
        } else if (state == LoadState.loading) {
            return false;
        } else if (state == LoadState.success && nativeAdItem != null) {
            // A y of 0 or less leaves the laid-out position alone; a positive y is applied negated
            // through setY.
            if (y > 0) {
                adContainer.setY(y * -1);
            }
            // For yType 0, feedHeight is capped at 30% of the screen height when its ratio,
            // rounded half-up to two places, exceeds 0.4. Example: 900 on a 2000 pixel screen
            // gives 0.45, so feedHeight becomes 600, while 800 gives 0.40 and stays. A
            // WRAP_CONTENT value of -2 gives a negative ratio and is never capped.
            if (yType == 0) {
                int height = UIUtils.getScreenHeight(activity);

                BigDecimal bigDecimal = new BigDecimal(Double.toString(feedHeight));
                BigDecimal divide = bigDecimal.divide(new BigDecimal(Double.toString(height)), 2, BigDecimal.ROUND_HALF_UP);
                if (divide.doubleValue() > 0.4) {
                    feedHeight = (int) (height * 0.3);
                }
            }
            state = LoadState.showing;
            renderAd();
            return true;
        } else {
            state = LoadState.not;
            requestAd(false);
            return false;
        }
    }
}
