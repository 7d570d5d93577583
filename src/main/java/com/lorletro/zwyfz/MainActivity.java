/*
 * Hosts the Flutter game and links it to the native ad managers. configureFlutterEngine hands the
 * engine's Dart messenger to the shared bridge, through which Dart asks the managers to show or
 * close ads. onCreate first gives each manager this activity and then preloads the banner, native
 * feed, interstitial and reward ads.
 */
package com.lorletro.zwyfz;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.mad.BannerAdManager;
import com.lorletro.zwyfz.mad.FullVideoAdManager;
import com.lorletro.zwyfz.mad.InterstitialAdManager2;
import com.lorletro.zwyfz.mad.NativeFeedAdManager;
import com.lorletro.zwyfz.mad.RewardAdManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {

    public static boolean showSplash = true;
    public static boolean showInterAD = true;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The bridge is one shared instance, so configuring a later engine replaces its channel.
        FlutterBridge.getInstance().init(flutterEngine.getDartExecutor().getBinaryMessenger());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BannerAdManager.getInstance().init(this);
        NativeFeedAdManager.getInstance().initContainer(this);
        InterstitialAdManager2.getInstance().setActivity(this);
        // The full-screen video is set up but not preloaded here; the bridge loads it only when
        // Dart asks for one.
        FullVideoAdManager.getInstance().init(this);
        RewardAdManager.getInstance().setActivity(this);

        // preload the ads that the game shows at once
        BannerAdManager.getInstance().requestAd(false);
        NativeFeedAdManager.getInstance().requestAd(false);
        InterstitialAdManager2.getInstance().requestAd(false);
        RewardAdManager.getInstance().requestAd(false);
    }
}
