/*
 * Tests the banner flow as the Dart game sees it. SHOW_AD_BANNER answers whether a loaded banner
 * was shown. The banner's view goes into a white, bottom-aligned container under the activity's
 * content view. A close by the person, or Dart's CLOSE_AD_BANNER, hides and empties that
 * container. The click's report and the next banner arrive only after the main looper runs, and a
 * failed load leaves the container hidden.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.lorletro.zwyfz.config.AdConfig;

import org.junit.Test;

public class BannerTest extends AppTest {

    @Test
    public void showsAtTheBottomClosesAndReports() {
        assertEquals(true, dart("SHOW_AD_BANNER", null));
        // onScreen() returns the banner the stub marked shown, which happened when its view was
        // attached to a window.
        GMBannerAd banner = (GMBannerAd) GMBaseAd.onScreen();
        ViewGroup container = (ViewGroup) banner.getBannerView().getParent();
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());
        // Masking with BOTTOM ignores any horizontal bits, so BOTTOM|CENTER_HORIZONTAL still
        // passes.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity & Gravity.BOTTOM);

        banner.click();
        banner.close();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        // The stub posts each load on the main looper, so the replacement banner cannot have
        // loaded before an idle.
        assertEquals(false, dart("SHOW_AD_BANNER", null));  // the next banner is loading
        assertEquals(0, toDart("NATIVE_AD_BANNER").size());
        idle(500);
        assertReport(toDart("NATIVE_AD_BANNER").get(0), "BannerAd", banner);

        // the next banner, loaded meanwhile, shows; Dart's close does the same
        assertEquals(true, dart("SHOW_AD_BANNER", null));
        assertNull(dart("CLOSE_AD_BANNER", null));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedLoadLeavesTheContainerHidden() {
        // An empty id makes the stub's load fail with error 40006. The id is static, so the
        // finally block must restore it or later tests would load nothing.
        String code = AdConfig.bannerCode;
        AdConfig.bannerCode = "";
        try {
            // The activity from @Before already loaded with the real id, so start() resets the
            // managers and builds a new activity that uses the empty id.
            start();
            assertEquals(false, dart("SHOW_AD_BANNER", null));
            idle(0);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content view's first child is the banner container.
            assertEquals(View.GONE, content.getChildAt(0).getVisibility());
            assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
        } finally {
            AdConfig.bannerCode = code;
        }
    }
}
