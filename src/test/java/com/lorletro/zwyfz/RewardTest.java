/*
 * Tests the reward video flow. SHOW_AD_REWARD, carrying the tap's x and y, shows the preloaded
 * video. Showing sets the default night mode to MODE_NIGHT_NO, sends SYNC_GAME_STATE_OUT, and
 * clears showSplash and showInterAD. A close sends SYNC_GAME_STATE_IN, and only a finished video
 * sends NATIVE_AD_REWARD, at once, with the tap position and a 14-character tracking id. With
 * nothing loaded, a request toasts and loads once; a failed show loads again.
 */
package com.lorletro.zwyfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatDelegate;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.lorletro.zwyfz.config.AdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RewardTest extends AppTest {

    @Test
    public void showsAndRewardsAVerifiedVideo() {
        // Both flags and night mode are set first so the show can be seen resetting them.
        MainActivity.showSplash = MainActivity.showInterAD = true;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertEquals(true, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        GMRewardAd ad = (GMRewardAd) GMBaseAd.onScreen();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, toDart("SYNC_GAME_STATE_OUT").size());
        assertFalse(MainActivity.showSplash);
        assertFalse(MainActivity.showInterAD);

        ad.click();
        // The video must finish before the close; a close alone gives no reward.
        ad.finishVideo();
        ad.close();
        assertEquals(1, toDart("SYNC_GAME_STATE_IN").size());
        // Unlike the other ad types, this report arrives without an idle.
        Map<?, ?> reward = (Map<?, ?>) toDart("NATIVE_AD_REWARD").get(0);
        assertReport(reward, "rewardVideoAd", ad);
        assertEquals(30, reward.get("posX"));
        // Only the length is checked because the id changes from run to run.
        assertEquals(14, ((String) reward.get("trackingId")).length());
        // onScreen() is null because the stub's destroy() ran on this ad.
        assertNull(GMBaseAd.onScreen());  // destroyed
        // idle(0) lets the replacement load run, so the next request can show.
        idle(0);
        assertEquals(true, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));  // a new one loaded
    }

    @Test
    public void anUnverifiedCloseGivesNoReward() {
        dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40));
        ((GMRewardAd) GMBaseAd.onScreen()).close();
        assertEquals(1, toDart("SYNC_GAME_STATE_IN").size());
        assertEquals(0, toDart("NATIVE_AD_REWARD").size());

        // a failed video gives none either
        idle(0);
        assertEquals(true, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        ((GMRewardAd) GMBaseAd.onScreen()).failVideo();
        // A failed video toasts a notice and sends no reward.
        assertEquals("广告播放失败，请重新尝试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, toDart("NATIVE_AD_REWARD").size());
    }

    @Test
    public void notLoadedYetLoadsOnceAndAFailedShowLoadsAgain() {
        String code = AdConfig.rewardCode;
        AdConfig.rewardCode = "";
        try {
            // The preload fails because the id is empty when the activity starts. The id is
            // restored right away so that later loads succeed.
            start();  // the preload fails
        } finally {
            AdConfig.rewardCode = code;
        }
        assertEquals(false, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        assertEquals("广告正在加载中，请稍候再试", ShadowToast.getTextOfLatestToast());
        // A second request made while the load is pending answers false again and adds no toast of
        // its own.
        assertEquals(false, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        assertEquals(2, ShadowToast.shownToastCount());  // the failed preload's and one load's
        idle(0);

        GMBaseAd.showFails = true;
        try {
            // With showFails set, the request still answers true even though the stub's show
            // fails.
            assertEquals(true, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        } finally {
            GMBaseAd.showFails = false;
        }
        idle(0);
        // idle(0) let the reload that followed the failed show finish. Only this show paused the
        // game, so OUT was sent once.
        assertEquals(true, dart("SHOW_AD_REWARD", Map.of("x", 30, "y", 40)));
        assertEquals(1, toDart("SYNC_GAME_STATE_OUT").size());
    }
}
