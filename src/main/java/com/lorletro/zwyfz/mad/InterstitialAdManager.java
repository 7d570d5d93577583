/*
 * Loads and shows a half-screen interstitial through the mediation SDK as a shared single
 * instance, and reports each show to Flutter. requestAd starts a load when idle, once the SDK
 * config is ready, or shows an already loaded ad when asked. The listener caches ecpm data on show
 * and clicks; on close it reports after 500 ms, resets and preloads. A failed load only returns to
 * not, while a failed show also preloads.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.AdConfig;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 半插屏
 */
public class InterstitialAdManager {

	private Activity activity;
	/**
	 * Replaced on every load; the listener reads whichever was created last.
	 */
	private GMInterstitialAd interstitialAd;

	private static InterstitialAdManager instance;

	// 上报用
	private int adState = 0;
	private int isClick = 0;
	private String ecpm = "0";
	private int firmId = 0;
	private String adPlatformName = "0";
	private String adNetworkRitId = "0";
	private int biddingType = -1;
	private String requestId = "0";

	// 状态
	private boolean showWhenLoaded = false;
	/**
	 * Lifecycle: not, loading, success, showing; requestAd acts only on not, or on success with a
	 * show request.
	 */
	public LoadState state = LoadState.not;

	// 配置
	private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			// Runs only after loadWhenConfigReady registers it, once the SDK config has loaded.
			loadAd();
		}
	};

	// 广告回调
	GMInterstitialAdListener adListener = new GMInterstitialAdListener() {

		@Override
		public void onInterstitialShow() {
			// 缓存最近广告的ecpm信息
			adState = 1;
			// Cached at show time so the close report describes the ad that was displayed.
			ecpm = interstitialAd.getShowEcpm().getPreEcpm();
			firmId = interstitialAd.getAdNetworkPlatformId();
			adPlatformName = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
			adNetworkRitId = interstitialAd.getShowEcpm().getAdNetworkRitId();
			biddingType = interstitialAd.getShowEcpm().getReqBiddingType();
			requestId = interstitialAd.getShowEcpm().getRequestId();
		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdLeftApplication() {

		}

		@Override
		public void onInterstitialClosed() {
			// Reports before the state changes; reporting resets the fields, then the next ad is
			// preloaded without auto-show.
			reportInterstitialStats();
			state = LoadState.not;
			requestAd(false);
		}

		@Override
		public void onInterstitialAdClick() {
			// Stays 1 until resetState, so repeated clicks report 1.
			isClick = 1;
		}

		@Override
		public void onInterstitialShowFail(@NonNull AdError adError) {
			// No report is sent on a failed show; the fields keep their values while a new load
			// starts.
			state = LoadState.not;
			requestAd(false);
		}
	};

	/**
	 * 上报 flutter
	 */
	private void reportInterstitialStats() {
		final Map resultMap = new HashMap();

		resultMap.put("adState", adState);
		resultMap.put("isClick", isClick);

		resultMap.put("firmId", firmId);
		resultMap.put("ecpm", ecpm);

		resultMap.put("adPlatformName", adPlatformName);
		resultMap.put("adNetworkRitId", adNetworkRitId);
		resultMap.put("biddingType", biddingType);
		resultMap.put("requestId", requestId);
		resultMap.put("adName", "InterstitialAd");


		// The map already holds the values, so the immediate resetState does not change what
		// Flutter receives 500 ms later.
		ThreadManager.getInstance().executeDelayed(() -> {
			reportInterstitialAd(resultMap);
		}, 500);
		resetState();
	}

	/**
	 * 上报 flutter
	 */
	private void reportInterstitialAd(Map resultMap) {
		FlutterBridge.getInstance().invokeFlutter(
			"NATIVE_AD_INTERSTITIAL",
			resultMap
		);
	}

	/**
	 * Loads at once when the SDK config is ready; otherwise configCallback does it later.
	 */
	private void loadWhenConfigReady() {
		if (GMMediationAdSdk.configLoadSuccess()) {
			loadAd();
		} else {
			GMMediationAdSdk.registerConfigCallback(configCallback);
		}
	}

	private void loadAd() {
		// A new ad object on every load, using the cpCode unit.
		interstitialAd = new GMInterstitialAd(activity, AdConfig.cpCode);

		GMAdSlotGDTOption gdtOption = AdPlatformOptions.getGdtOption();
		GMAdSlotBaiduOption baiduOption = AdPlatformOptions.getBaiduOption();

		// Requests a fixed 600 by 600 image size.
		GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
				.setGMAdSlotGDTOption(gdtOption)
				.setGMAdSlotBaiduOption(baiduOption)
				.setImageAdSize(600, 600)
				.build();
		interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
			@Override
			public void onInterstitialLoad() {
				// Without a show request the ad waits in success until requestAd(true).
				state = LoadState.success;
				if (showWhenLoaded) {
					state = LoadState.showing;
					interstitialAd.setAdInterstitialListener(adListener);
					interstitialAd.showAd(activity);
				}
			}

			@Override
			public void onInterstitialLoadFail(AdError adError) {
				// Only returns to not; no retry is started here.
				state = LoadState.not;
			}
		});

	}

	/**
	 * reset states
	 */
	private void resetState() {
		state = LoadState.not;
		// Clears any pending auto-show so a later preload does not pop up on its own.
		showWhenLoaded = false;

		adState = 0;
		isClick = 0;
		firmId = 0;
		ecpm = "0";
		adPlatformName = "0";
		adNetworkRitId = "0";
		biddingType = -1;
		requestId = "0";
	}

	/////////////////////////////////////////// static

	private InterstitialAdManager() {
	}

	public static InterstitialAdManager getInstance() {
		if (null == instance)
			instance = new InterstitialAdManager();
		return instance;
	}

	/////////////////////////////////////////// public

	public void init(Activity activity) {
		// Must run before requestAd, because loading and showAd use this activity.
		this.activity = activity;
	}

	/**
	 * load ad
	 */
	public void requestAd(boolean _showWhenLoaded) {
		// only answer when in correct state
		if (state == LoadState.not) {
			// showWhenLoaded is recorded only when a new load starts.
			showWhenLoaded = _showWhenLoaded;
			state = LoadState.loading;
			// set callback
			loadWhenConfigReady();
		} else if (state == LoadState.success && _showWhenLoaded) {
			// An ad already loaded is shown without reloading; the listener is attached just
			// before showAd.
			state = LoadState.showing;
			interstitialAd.setAdInterstitialListener(adListener);
			interstitialAd.showAd(activity);
		}
	}


}
