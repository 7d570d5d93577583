package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's full-screen interstitial slot.
 */
public class GMAdSlotInterstitialFull extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<Builder> {

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
