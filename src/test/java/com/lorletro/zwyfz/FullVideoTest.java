/*
 * Tests the full-screen video flow. SHOW_AD_FINTERSTITIAL always answers null, and the video shows
 * once its load has run on the looper. Showing toasts a notice and tells Dart SYNC_GAME_STATE_OUT.
 * A close or a video error sends SYNC_GAME_STATE_IN at once, while the report sent as
 * NATIVE_AD_FINTERSTITIAL needs an idle. A failed load toasts its error and never pauses the game,
 * and a failed show does not block the next request.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.lorletro.zwyfz.config.AdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FullVideoTest extends AppTest {

    @Test
    public void loadsShowsClosesAndReports() {
        assertNull(dart("SHOW_AD_FINTERSTITIAL", null));
        // idle(0) runs the posted load, and the video shows as soon as it loads.
        idle(0);
        GMFullVideoAd ad = (GMFullVideoAd) GMBaseAd.onScreen();
        assertEquals("广告3秒后可关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(1, toDart("SYNC_GAME_STATE_OUT").size());

        ad.click();
        ad.close();
        assertEquals(1, toDart("SYNC_GAME_STATE_IN").size());
        assertEquals(0, toDart("NATIVE_AD_FINTERSTITIAL").size());
        idle(500);
        Object report = toDart("NATIVE_AD_FINTERSTITIAL").get(0);
        assertReport(report, "FInterstitialAd", ad);
        // The report also carries cqgFiad, which is 0 for this show.
        assertEquals(0, ((Map<?, ?>) report).get("cqgFiad"));

        // the next one, loaded meanwhile, shows at once; a video error reports too
        assertNull(dart("SHOW_AD_FINTERSTITIAL", null));
        // The request shows without any idle because the replacement loaded during idle(500), and
        // it is a new ad object.
        assertNotSame(ad, GMBaseAd.onScreen());
        ((GMFullVideoAd) GMBaseAd.onScreen()).failVideo();
        // A video error resumes the game at once, just like a close, so the count reaches 2.
        assertEquals(2, toDart("SYNC_GAME_STATE_IN").size());
        idle(500);
        assertEquals(2, toDart("NATIVE_AD_FINTERSTITIAL").size());
    }

    @Test
    public void failedLoadTellsThePlayer() {
        String code = AdConfig.fcpCode;
        AdConfig.fcpCode = "";
        try {
            dart("SHOW_AD_FINTERSTITIAL", null);
            idle(0);
            // The toast is a fixed text followed directly by the stub's code 40006 and its
            // message, with no separator.
            assertEquals("广告拉取失败，请稍候重新尝试40006ad unit id is empty", ShadowToast.getTextOfLatestToast());
            // A failed load never pauses the game.
            assertEquals(0, toDart("SYNC_GAME_STATE_OUT").size());
        } finally {
            AdConfig.fcpCode = code;
        }
    }

    @Test
    public void aFailedShowLetsTheNextRequestShow() {
        // With showFails set, the stub reports onFullVideoAdShowFail instead of showing. The flag
        // is static, so the finally block resets it.
        GMBaseAd.showFails = true;
        try {
            dart("SHOW_AD_FINTERSTITIAL", null);
            idle(0);
        } finally {
            GMBaseAd.showFails = false;
        }
        assertNull(dart("SHOW_AD_FINTERSTITIAL", null));
        idle(0);
        // Only the second, successful show paused the game; the failed show left the manager able
        // to load and show again.
        assertEquals(1, toDart("SYNC_GAME_STATE_OUT").size());
    }
}
