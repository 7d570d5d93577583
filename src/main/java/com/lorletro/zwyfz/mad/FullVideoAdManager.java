/*
 * Loads and shows a full-screen video interstitial through the mediation SDK as a shared single
 * instance, and reports each viewing to Flutter. init stores the activity; requestAd starts a load
 * when idle, after the SDK config is ready, or shows an already loaded ad when asked. The load
 * callbacks either show at once (showWhenLoaded) or leave the ad in success. The listener caches
 * show data and tells Flutter the game state goes out; on close or video error it reports, resets
 * and preloads the next ad.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.AdConfig;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.utils.CommonUtils;
import com.lorletro.zwyfz.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏插屏 full screen ad
 */
public class FullVideoAdManager {

	private int adState = 0;
	private int isClick = 0;
	private String ecpm = "0";
	private int firmId = 0;
	private String adPlatformName = "0";
	private String adNetworkRitId = "0";
	private int biddingType = -1;
	private String requestId = "0";
	/**
	 * Sent with every report and never changed here; when it is not 1, the show callback displays
	 * a toast notice.
	 */
	private int cqgFiad = 0;

	private Activity activity;
	/**
	 * Replaced on every load; showing, listener attachment and the show callback all use the
	 * latest instance.
	 */
	public GMFullVideoAd fullVideoAd;

	private static FullVideoAdManager instance;

	// inner state
	private boolean showWhenLoaded = false;
	/**
	 * Same lifecycle as the other managers: not, loading, success, showing.
	 */
	public LoadState state = LoadState.not;

	// only load after config loaded
	private boolean firstLoad = true;
	private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			// Uses the same unit code and orientation 1 as a direct load.
			loadAd(AdConfig.fcpCode, 1);
		}
	};

	// general callback methods
	private GMFullVideoAdListener adListener = new GMFullVideoAdListener() {

		// fullVideoAd is closed
		@Override
		public void onFullVideoAdClosed() {
			// Reporting also resets the state; the manager then preloads without auto-show.
			reportClosed();
			state = LoadState.not;
			requestAd(false);
		}

		// fullVideoAd is clicked
		@Override
		public void onFullVideoAdClick() {
			isClick = 1;
		}

		// fullVideoAd is shown
		@Override
		public void onFullVideoAdShow() {
			// Marks that a show happened; ecpm fields are cached from this ad for the close
			// report.
			adState = 1;
			ecpm = fullVideoAd.getShowEcpm().getPreEcpm();
			firmId = fullVideoAd.getAdNetworkPlatformId();
			adNetworkRitId = fullVideoAd.getShowEcpm().getAdNetworkRitId();
			adPlatformName = fullVideoAd.getShowEcpm().getAdNetworkPlatformName();
			biddingType = fullVideoAd.getShowEcpm().getReqBiddingType();
			requestId = fullVideoAd.getShowEcpm().getRequestId();
			// notice
			if (cqgFiad != 1) {
				CommonUtils.showToast(activity, "广告3秒后可关闭");
			}
			// Sends SYNC_GAME_STATE_OUT when the ad appears; reportClosed sends the matching
			// SYNC_GAME_STATE_IN.
			FlutterBridge.getInstance().invokeFlutter(
				"SYNC_GAME_STATE_OUT",
				null
			);
		}

		// trigger when video completely played
		@Override
		public void onVideoComplete() {
			// Sets the same flag as a show, so the report does not tell a finished video from one
			// that was only shown.
			adState = 1;
		}

		// trigger when video errors
		@Override
		public void onVideoError() {
			// A video error is handled like a close: report, reset, then preload.
			reportClosed();
			state = LoadState.not;
			requestAd(false);
		}

		@Override
		public void onFullVideoAdShowFail(@NonNull AdError adError) {
			// No report is sent; the stats fields keep their values while a new load starts.
			state = LoadState.not;
			requestAd(false);
		}

		@Override
		public void onRewardVerify(@NonNull RewardItem rewardItem) {

		}

		// trigger when video skipped
		@Override
		public void onSkippedVideo() {

		}
	};

	/**
	 * Assemble  report packet
	 */
	private void reportClosed() {
		// Sends SYNC_GAME_STATE_IN at once, posts the stats map 500 ms later and resets right
		// away; resetState leaves cqgFiad as it is.
		final Map resultMap = new HashMap();

		resultMap.put("adState", adState);
		resultMap.put("isClick", isClick);

		resultMap.put("firmId", firmId);
		resultMap.put("ecpm", ecpm);

		resultMap.put("adPlatformName", adPlatformName);
		resultMap.put("adNetworkRitId", adNetworkRitId);
		resultMap.put("biddingType", biddingType);
		resultMap.put("requestId", requestId);
		resultMap.put("cqgFiad", cqgFiad);
		resultMap.put("adName", "FInterstitialAd");

		FlutterBridge.getInstance().invokeFlutter(
			"SYNC_GAME_STATE_IN",
			null
		);

		ThreadManager.getInstance().executeDelayed(() -> {
			reportFullVideoAd(resultMap);
		}, 500);
		resetState();
	}

	/**
	 * 上报 flutter
	 */
	private void reportFullVideoAd(Map resultMap) {
		FlutterBridge.getInstance().invokeFlutter(
			"NATIVE_AD_FINTERSTITIAL",
			resultMap
		);
	}

	/**
	 * loadAd
	 *
	 * @param rid:         ad unit id
	 * @param orientation, screen orientation
	 */
	private void loadAd(String rid, int orientation) {
		// The listener is attached only just before showFullAd, in each of the three show paths.
		fullVideoAd = new GMFullVideoAd(activity, rid);

		GMAdSlotBaiduOption baiduOption = AdPlatformOptions.getBaiduOption();
		GMAdSlotGDTOption gdtOption = AdPlatformOptions.getGdtOption();

		GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
				.setGMAdSlotBaiduOption(baiduOption)
				.setGMAdSlotGDTOption(gdtOption)
				.setOrientation(orientation)
				.build();

		// Both onFullVideoAdLoad and onFullVideoCached can lead to a show.
		fullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
			@Override
			public void onFullVideoAdLoad() {
				state = LoadState.success;
				if (showWhenLoaded) {
					state = LoadState.showing;
					fullVideoAd.setFullVideoAdListener(adListener);
					fullVideoAd.showFullAd(activity);
				}
			}

			@Override
			public void onFullVideoLoadFail(AdError adError) {
				// Returns to not and shows a toast containing the SDK error code and message; no
				// retry starts here.
				state = LoadState.not;
				CommonUtils.showToast(activity, "广告拉取失败，请稍候重新尝试" + adError.code + adError.message);
			}

			@Override
			public void onFullVideoCached() {
				// Acts only while still loading, so if onFullVideoAdLoad already set success or
				// showing, the ad is not shown a second time.
				if (state != LoadState.loading) return;  // answered on load
				state = LoadState.success;
				if (showWhenLoaded) {
					state = LoadState.showing;
					fullVideoAd.setFullVideoAdListener(adListener);
					fullVideoAd.showFullAd(activity);
				}
			}
		});
	}


	/**
	 * Loads at once when the SDK config is ready; otherwise the config callback runs the same load
	 * later.
	 */
	private void loadWhenConfigReady() {
		if (GMMediationAdSdk.configLoadSuccess()) {
			loadAd(AdConfig.fcpCode, 1);
		} else {
			GMMediationAdSdk.registerConfigCallback(configCallback);
		}
	}

	/**
	 * reset states
	 */
	private void resetState() {
		// Leaves cqgFiad and firstLoad untouched.
		state = LoadState.not;

		adState = 0;
		isClick = 0;
		firmId = 0;
		ecpm = "0";
		adPlatformName = "0";
		adNetworkRitId = "0";
		biddingType = -1;
		requestId = "0";
		showWhenLoaded = false;
	}


	/////////////////////////////////////////// static

	private FullVideoAdManager() {
	}

	public static FullVideoAdManager getInstance() {
		if (null == instance)
			instance = new FullVideoAdManager();
		return instance;
	}

	/////////////////////////////////////////// public

	public void init(Activity activity) {
		// Must run before requestAd, because loading, toasts and showFullAd all use this activity.
		this.activity = activity;
	}

	/**
	 * load ad
	 *
	 * @param _showWhenLoaded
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
			// An ad already loaded and asked to show is displayed without reloading; other state
			// and flag combinations do nothing.
			state = LoadState.showing;
			fullVideoAd.setFullVideoAdListener(adListener);
			fullVideoAd.showFullAd(activity);
		}
	}

}
