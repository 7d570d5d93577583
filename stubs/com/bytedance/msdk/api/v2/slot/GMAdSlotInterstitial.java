package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's interstitial slot.
 */
public class GMAdSlotInterstitial extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<Builder> {

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
