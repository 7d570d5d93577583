package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.lorletro.zwyfz.bridge.FlutterBridge;
import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.mad.BannerAdManager;
import com.lorletro.zwyfz.mad.FullVideoAdManager;
import com.lorletro.zwyfz.mad.InterstitialAdManager2;
import com.lorletro.zwyfz.mad.NativeFeedAdManager;
import com.lorletro.zwyfz.mad.RewardAdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/**
 * Starts MainActivity as the app starts, and plays the Dart game's side of the channel.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;
    private DartExecutor dart;

    /**
     * Some tests call this again after changing an ad code, so it must reset the states and
     * rebuild the activity and the executor.
     */
    @Before
    public void start() {
        // the managers are singletons that outlive a test: each start loads its ads anew
        BannerAdManager.getInstance().state = LoadState.not;
        NativeFeedAdManager.getInstance().state = LoadState.not;
        InterstitialAdManager2.getInstance().state = LoadState.not;
        FullVideoAdManager.getInstance().state = LoadState.not;
        RewardAdManager.getInstance().state = LoadState.not;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /** the Dart game calls the app, and gets this answer */
    protected Object dart(String method, Object arguments) {
        // Returns what the app's handler answered, or NOT_IMPLEMENTED for an unknown method (see
        // StartTest).
        return dart.callFromDart(FlutterBridge.CHANNEL, method, arguments);
    }

    /** the arguments of each call named method that Dart got, oldest first */
    protected List<Object> toDart(String method) {
        List<Object> arguments = new ArrayList<>();
        for (MethodCall call : dart.received) {
            if (call.method.equals(method)) {
                arguments.add(call.arguments);
            }
        }
        return arguments;
    }

    /**
     * Runs the main-looper tasks due within millis of paused time; idle(0) runs only those already
     * due, such as posted load outcomes.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** a report of a clicked ad, with the stats of the ad that showed */
    protected static void assertReport(Object report, String adName, GMBaseAd shown) {
        Map<?, ?> map = (Map<?, ?>) report;
        assertEquals(adName, map.get("adName"));
        // Reward reports carry rewardGranted in place of adState, and either must be 1.
        assertEquals(1, map.get(map.containsKey("adState") ? "adState" : "rewardGranted"));
        assertEquals(1, map.get("isClick"));
        // These must come from the ad that showed, so a report built from the next, preloaded ad
        // fails here.
        assertEquals(shown.getAdNetworkPlatformId(), map.get("firmId"));
        assertEquals(shown.getShowEcpm().getPreEcpm(), map.get("ecpm"));
        assertEquals(shown.getShowEcpm().getAdNetworkPlatformName(), map.get("adPlatformName"));
        assertEquals(shown.getShowEcpm().getAdNetworkRitId(), map.get("adNetworkRitId"));
        assertEquals(shown.getShowEcpm().getReqBiddingType(), map.get("biddingType"));
        assertEquals(shown.getShowEcpm().getRequestId(), map.get("requestId"));
    }
}
