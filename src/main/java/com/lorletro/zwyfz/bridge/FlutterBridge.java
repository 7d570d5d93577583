/*
 * Routes method calls between the Dart game and the ad managers over one named method channel,
 * through one lazily made shared instance. init must run before anything is sent, because
 * invokeFlutter and sendAdEvent use the channel it creates, which is null until then. Incoming
 * calls reach onMethodCall, which maps each method name to one manager call and answers with that
 * manager's result, or null where the manager returns nothing. sendAdEvent packs a reward ad's
 * outcome and ecpm details into a map and sends it to Dart as NATIVE_AD_REWARD.
 */
package com.lorletro.zwyfz.bridge;

import androidx.annotation.NonNull;

import com.lorletro.zwyfz.mad.BannerAdManager;
import com.lorletro.zwyfz.mad.FullVideoAdManager;
import com.lorletro.zwyfz.mad.InterstitialAdManager2;
import com.lorletro.zwyfz.mad.NativeFeedAdManager;
import com.lorletro.zwyfz.mad.RewardAdManager;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * the method channel between the Dart game and the ad managers
 */
public class FlutterBridge implements MethodChannel.MethodCallHandler {

    /**
     * The Dart side must open a channel under this same name, or calls in either direction never
     * meet.
     */
    public static final String CHANNEL = "com.lorletro.zwyfz/ad";

    private static FlutterBridge instance;
    private MethodChannel channel;

    private FlutterBridge() {
    }

    public static FlutterBridge getInstance() {
        if (instance == null) {
            instance = new FlutterBridge();
        }
        return instance;
    }

    public void init(BinaryMessenger messenger) {
        // Each call builds a new channel and registers this object as its handler, dropping the
        // reference to any earlier channel.
        channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(this);
    }

    /**
     * call Dart
     */
    public void invokeFlutter(String method, Object arguments) {
        channel.invokeMethod(method, arguments);
    }

    /**
     * report a rewarded ad to Dart
     */
    public void sendAdEvent(int rewardGranted, int isClick, int posX, String adName, int firmId, String ecpm, String trackingId,
                            String adPlatformName, String adNetworkRitId, int biddingType, String requestId) {
        // Each value goes under a key equal to its parameter name, so renaming a key changes what
        // Dart receives.
        Map<String, Object> params = new HashMap<>();
        params.put("rewardGranted", rewardGranted);
        params.put("isClick", isClick);
        params.put("posX", posX);
        params.put("adName", adName);
        params.put("firmId", firmId);
        params.put("ecpm", ecpm);
        params.put("trackingId", trackingId);
        params.put("adPlatformName", adPlatformName);
        params.put("adNetworkRitId", adNetworkRitId);
        params.put("biddingType", biddingType);
        params.put("requestId", requestId);
        invokeFlutter("NATIVE_AD_REWARD", params);
    }

    /**
     * calls from Dart
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "SHOW_AD_BANNER":
                result.success(BannerAdManager.getInstance().tryShow());
                break;
            case "CLOSE_AD_BANNER":
                BannerAdManager.getInstance().closeBanner();
                result.success(null);
                break;
            case "SHOW_AD_NATIVE":
                // MethodCall.argument gives null for a key Dart did not send, so y and yType
                // arrive as Integer objects that may be null.
                result.success(NativeFeedAdManager.getInstance().tryShow(call.<Integer>argument("y"), call.<Integer>argument("yType")));
                break;
            case "CLOSE_AD_NATIVE":
                NativeFeedAdManager.getInstance().closeAd();
                result.success(null);
                break;
            case "SHOW_AD_INTERSTITIAL":
                result.success(InterstitialAdManager2.getInstance().tryShow());
                break;
            case "SHOW_AD_FINTERSTITIAL":
                // This answers null at once, without waiting for the full-screen video to load or
                // show.
                FullVideoAdManager.getInstance().requestAd(true);
                result.success(null);
                break;
            case "SHOW_AD_REWARD":
                result.success(RewardAdManager.getInstance().tryShow(call.<Integer>argument("x"), call.<Integer>argument("y")));
                break;
            default:
                // Any method name not listed above is reported back to Dart as not implemented.
                result.notImplemented();
        }
    }
}
