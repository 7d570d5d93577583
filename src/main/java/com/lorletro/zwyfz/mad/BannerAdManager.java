/*
 * Keeps one mediation banner in a white full-width container pinned to the bottom of the activity,
 * and reports each shown banner's stats to Flutter through a single shared instance. init must run
 * first, because it creates the container that every show, close and load failure uses. requestAd
 * starts a load, waiting for the SDK config if needed, while tryShow either shows a loaded ad or
 * starts a background load for a later call. The listener caches show data and clicks, and
 * closeBanner hides the banner, reports, resets the fields and preloads the next banner.
 */
package com.lorletro.zwyfz.mad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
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
 * banner ad manager
 */
public class BannerAdManager {

	/**
	 * Created by init and added to the activity; showBanner refills it, while closeBanner and load
	 * failure empty and hide it.
	 */
	private RelativeLayout container = null;
	/**
	 * Container height in dp, converted with CommonUtils.dpToPx; half of it (60 / 2 = 30 dp,
	 * integer division) is passed as the requested image height.
	 */
	public static int bannerHeight = 60;  // height of banner DP

	private Activity activity;
	/**
	 * Replaced with a new object on every load; showBanner and the show callback read whichever
	 * was created last.
	 */
	private GMBannerAd bannerAd;

	private static BannerAdManager instance;


	// only load after config loaded
	private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			loadAd();
		}
	};
	/**
	 * Lifecycle: not, then loading, then success, then showing; requestAd acts only on not, and
	 * close, load failure and tryShow move it back.
	 */
	public LoadState state = LoadState.not;  // inner state

	/**
	 * Set by requestAd; when true, onAdLoaded shows the banner at once instead of waiting for
	 * tryShow.
	 */
	private boolean showWhenLoaded = false;

	// stats for reporting
	private int adState = 0;
	private int isClick = 0;
	/**
	 * The "0" strings and the -1 bidding type are what Flutter receives for fields no show has
	 * filled; resetState restores them after each report.
	 */
	private String ecpm = "0";
	private int firmId = 0;
	private String adPlatformName = "0";
	private String adNetworkRitId = "0";
	private int biddingType = -1;
	private String requestId = "0";

	/**
	 * flutter callback banner ad state
	 */
	private void reportBannerAd(Map resultMap) {
		// flutter report
		FlutterBridge.getInstance().invokeFlutter(
			"NATIVE_AD_BANNER",
			resultMap
		);
	}

	/**
	 * Loads at once if the SDK config has loaded, otherwise defers to configCallback so no load
	 * starts before the config.
	 */
	private void loadWhenConfigReady () {
		if (GMMediationAdSdk.configLoadSuccess()) {
			loadAd();
		} else {
			GMMediationAdSdk.registerConfigCallback(configCallback);
		}

	}

	/**
	 * Builds a fresh ad and slot each time: the requested width is the screen width in pixels and
	 * the height is dpToPx(bannerHeight / 2).
	 */
	private void loadAd() {

		// create third platform options from here
		GMAdSlotGDTOption gdtOption = AdPlatformOptions.getGdtOption();
		GMAdSlotBaiduOption baiduOption = AdPlatformOptions.getBaiduOption();

		bannerAd = new GMBannerAd(activity, AdConfig.bannerCode);
		// The listener is attached before loading so show, click and close events reach the stats
		// fields.
		bannerAd.setAdBannerListener(adListener);

		GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
				.setBannerSize(6)
				.setGMAdSlotGDTOption(gdtOption)
				.setGMAdSlotBaiduOption(baiduOption)
				.setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels,
					CommonUtils.dpToPx(activity, bannerHeight / 2))
				.setAllowShowCloseBtn(false)
				.setAllowShowCloseBtn(true)
				.setDownloadType(0)
				.build();
		// A successful load only sets success unless showWhenLoaded was requested; otherwise the
		// ad waits for tryShow.
		bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
			@Override
			public void onAdLoaded() {
				state = LoadState.success;
				if (showWhenLoaded) {
					if (null != bannerAd) {
						state = LoadState.showing;
						showBanner();
					}
				}
			}

			@Override
			public void onAdFailedToLoad(AdError adError) {
				// On failure the container is emptied and hidden and the state returns to not, so
				// the next requestAd or tryShow starts a new load.
				container.removeAllViews();
				container.setVisibility(View.GONE);
				state = LoadState.not;
			}
		});
	}

	/**
	 * Puts the banner view in the container at screen width by bannerHeight dp, bottom-centred; a
	 * null view, or one that already has a parent, leaves the container unchanged.
	 */
	private void showBanner() {
		// fill container size
		int container_width = activity.getResources().getDisplayMetrics().widthPixels;
		int container_height = CommonUtils.dpToPx(activity, bannerHeight);
		View bannerView = bannerAd.getBannerView();
		if (null != bannerView) {
			if (null != bannerView.getParent()) {
				// already added
			} else {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					container_width,
					container_height
				);
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

				container.setLayoutParams(layoutParams);
				// Old children are removed first so only this banner view is in the container.
				container.removeAllViews();
				container.addView(
					bannerView,
					new FrameLayout.LayoutParams(
						container_width,
						container_height
					)
				);
				container.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * reset state
	 */
	private void resetState() {
		// Called after each report so the next banner starts from default stats with no pending
		// show.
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

	private BannerAdManager() {
	}

	/**
	 * Lazily created; every caller shares the same state and container.
	 */
	public static BannerAdManager getInstance() {
		if (null == instance)
			instance = new BannerAdManager();
		return instance;
	}

	/////////////////////////////////////////// public

	/**
	 * add this container to activity contentView
	 *
	 * @param activity
	 */
	public void init(Activity activity) {
		// Each call creates another container and adds it to the activity; the manager keeps only
		// the latest one.
		this.activity = activity;
		container = new RelativeLayout(this.activity);
		container.setBackgroundColor(Color.WHITE);

		int container_width = this.activity.getResources().getDisplayMetrics().widthPixels;
		int container_height = CommonUtils.dpToPx(this.activity, bannerHeight);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(container_width,
				container_height);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		this.activity.addContentView(container, layoutParams);
		// Starts hidden; showBanner makes it visible once a banner view is placed.
		container.setVisibility(View.GONE);
	}

	/**
	 * load ad
	 */
	public void requestAd(boolean _showWhenLoaded) {
		// Ignored unless idle, so calls made while loading, loaded or showing neither start a
		// second load nor change showWhenLoaded.
		if (state == LoadState.not) {
			showWhenLoaded = _showWhenLoaded;
			state = LoadState.loading;
			// set callback
			loadWhenConfigReady();
		}
	}

	/**
	 * try showing ad
	 *
	 * @return is success
	 */
	public boolean tryShow() {
		// Returns true only when this call put a loaded ad on screen; loading and showing just
		// return false.
		if (state == LoadState.loading) {
			return false;
		}
		if (state == LoadState.showing) {
			return false;
		}
		if (state == LoadState.success && null != bannerAd) {
			state = LoadState.showing;
			showBanner();
			return true;
		}
		// reload and wait for next show
		state = LoadState.not;
		requestAd(false);
		return false;
	}

	/**
	 * close banner ad
	 */
	public void closeBanner() {
		// Acts only on a visible banner, so a close before any show, or a repeated close, reports
		// nothing.
		if (state != LoadState.showing) return;
		showWhenLoaded = false;

		container.removeAllViews();
		container.setVisibility(View.GONE);

		// report to flutter
		this.reportStats();

		// reportStats has already reset the state; requestAd(false) then preloads the next banner
		// for a later tryShow.
		state = LoadState.not;
		requestAd(false);
	}

	/**
	 * Attached in loadAd; it fills the stats on show and click and routes a user close to
	 * closeBanner.
	 */
	GMBannerAdListener adListener = new GMBannerAdListener() {
		@Override
		public void onAdClosed() {
			closeBanner();
		}

		@Override
		public void onAdShowFail(@NonNull AdError adError) {

		}

		@Override
		public void onAdShow() {
			// cache most recently ecpm info
			adState = 1;
			// Read from the ad's show ecpm info when it shows, so the report describes the banner
			// that was displayed.
			ecpm = bannerAd.getShowEcpm().getPreEcpm();
			firmId = bannerAd.getAdNetworkPlatformId();
			adPlatformName = bannerAd.getShowEcpm().getAdNetworkPlatformName();
			adNetworkRitId = bannerAd.getShowEcpm().getAdNetworkRitId();
			biddingType = bannerAd.getShowEcpm().getReqBiddingType();
			requestId = bannerAd.getShowEcpm().getRequestId();
		}

		@Override
		public void onAdClicked() {
			// Stays 1 until resetState, so any number of clicks reports 1.
			isClick = 1;
		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdLeftApplication() {

		}
	};

	/**
	 * report to flutter
	 */
	public void reportStats() {
		final Map resultMap = new HashMap();

		resultMap.put("adState", adState);
		resultMap.put("isClick", isClick);
		resultMap.put("adName", "BannerAd");

		resultMap.put("firmId", firmId);
		resultMap.put("ecpm", ecpm);

		resultMap.put("adPlatformName", adPlatformName);
		resultMap.put("adNetworkRitId", adNetworkRitId);
		resultMap.put("biddingType", biddingType);
		resultMap.put("requestId", requestId);

		// The Flutter call runs 500 ms later, while resetState runs at once; the map already holds
		// the values, so resetting does not change what is sent.
		ThreadManager.getInstance().executeDelayed(() -> {
			reportBannerAd(resultMap);
		}, 500);
		resetState();
	}

}
