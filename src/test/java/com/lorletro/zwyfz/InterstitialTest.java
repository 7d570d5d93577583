/*
 * Tests the full interstitial flow. SHOW_AD_INTERSTITIAL shows the preloaded ad at once, answers
 * true and clears MainActivity.showSplash. After a close the answer is false until the next load
 * runs on the looper. Reports sent as NATIVE_AD_INTERSTITIAL, for a click or a video error, reach
 * Dart only after an idle.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

import org.junit.Test;

public class InterstitialTest extends AppTest {

    @Test
    public void showsClosesAndReports() {
        // The flag is set first so the test can see the show clear it.
        MainActivity.showSplash = true;
        assertEquals(true, dart("SHOW_AD_INTERSTITIAL", null));
        GMInterstitialFullAd ad = (GMInterstitialFullAd) GMBaseAd.onScreen();
        assertFalse(MainActivity.showSplash);

        ad.click();
        ad.close();
        assertEquals(false, dart("SHOW_AD_INTERSTITIAL", null));  // the next one is loading
        assertEquals(0, toDart("NATIVE_AD_INTERSTITIAL").size());
        // The report and the replacement ad both need the looper to run.
        idle(500);
        assertReport(toDart("NATIVE_AD_INTERSTITIAL").get(0), "InterstitialAd", ad);

        // the next one, loaded meanwhile, shows; a video error reports too
        assertEquals(true, dart("SHOW_AD_INTERSTITIAL", null));
        ((GMInterstitialFullAd) GMBaseAd.onScreen()).failVideo();
        idle(500);
        assertEquals(2, toDart("NATIVE_AD_INTERSTITIAL").size());
    }
}
