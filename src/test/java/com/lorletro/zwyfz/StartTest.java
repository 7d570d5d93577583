/*
 * After MainActivity starts, the content view holds two hidden ad containers. The banner, native
 * feed, interstitial and reward managers have each finished a preload without any idle in the
 * test. The channel answers an unknown method with DartExecutor.NOT_IMPLEMENTED.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.lorletro.zwyfz.config.LoadState;
import com.lorletro.zwyfz.mad.BannerAdManager;
import com.lorletro.zwyfz.mad.InterstitialAdManager2;
import com.lorletro.zwyfz.mad.NativeFeedAdManager;
import com.lorletro.zwyfz.mad.RewardAdManager;

import org.junit.Test;

import io.flutter.embedding.engine.dart.DartExecutor;

public class StartTest extends AppTest {

    @Test
    public void startsWithHiddenAdContainersPreloadsAndJoinsDart() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());

        // No idle is needed here: the loads posted during start have already run.
        assertEquals(LoadState.success, BannerAdManager.getInstance().state);
        assertEquals(LoadState.success, NativeFeedAdManager.getInstance().state);
        assertEquals(LoadState.success, InterstitialAdManager2.getInstance().state);
        assertEquals(LoadState.success, RewardAdManager.getInstance().state);

        // The answer is compared by identity with the NOT_IMPLEMENTED marker.
        assertSame(DartExecutor.NOT_IMPLEMENTED, dart("NO_SUCH_METHOD", null));
    }
}
