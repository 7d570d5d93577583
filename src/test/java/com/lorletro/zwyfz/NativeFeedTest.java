/*
 * Tests the native feed flow. SHOW_AD_NATIVE, with y and yType, puts the preloaded express feed in
 * a container under the content view. CLOSE_AD_NATIVE or a dislike hides and empties that
 * container. The click's report, NATIVE_AD_NATIVE, and the next feed both arrive only after the
 * looper runs. With yType 0, a tall template is capped at three tenths of the screen height.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.lorletro.zwyfz.mad.NativeFeedAdManager;

import org.junit.Test;

import java.util.Map;

public class NativeFeedTest extends AppTest {

    @Test
    public void showsAtAHeightClosesAndReports() {
        assertEquals(true, dart("SHOW_AD_NATIVE", Map.of("y", 120, "yType", 1)));
        GMNativeAd feed = (GMNativeAd) GMBaseAd.onScreen();
        ViewGroup container = (ViewGroup) feed.getExpressView().getParent();
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        // With yType 1, the container is moved up by y: a y of 120 gives a getY() of -120.
        assertEquals(-120f, container.getY(), 0f);

        feed.click();
        assertNull(dart("CLOSE_AD_NATIVE", null));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        // The y value is ignored here; the answer is false because the next feed has not loaded
        // yet.
        assertEquals(false, dart("SHOW_AD_NATIVE", Map.of("y", 0, "yType", 1)));  // the next feed is loading
        assertEquals(0, toDart("NATIVE_AD_NATIVE").size());
        idle(500);
        assertReport(toDart("NATIVE_AD_NATIVE").get(0), "NativeAd", feed);

        // the next feed, loaded meanwhile, shows; a dislike closes it too
        assertEquals(true, dart("SHOW_AD_NATIVE", Map.of("y", 0, "yType", 1)));
        ((GMNativeAd) GMBaseAd.onScreen()).dislike();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aTallFeedIsCutToThreeTenthsOfTheScreenWithYType0() {
        // A template of 300 x 500 dp is set before start() so that the new preload renders at this
        // size. The finally block restores -1 x -2, which means full width and wrapped height.
        GMNativeAd.templateWidth = 300;
        GMNativeAd.templateHeight = 500;
        try {
            // The feed preloaded by @Before used the default template, so a new activity must load
            // again.
            start();
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            assertEquals(true, dart("SHOW_AD_NATIVE", Map.of("y", 0, "yType", 0)));
            // The cap is the screen height times 0.3, truncated: a screen of 800 px gives 240.
            assertEquals((int) (screenHeight * 0.3), NativeFeedAdManager.getInstance().feedHeight);
        } finally {
            GMNativeAd.templateWidth = -1;
            GMNativeAd.templateHeight = -2;
        }
    }
}
