package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's native feed slot.
 */
public class GMAdSlotNative extends GMAdSlotBase {

    /**
     * All three settings are dropped; build returns an empty slot.
     */
    public static class Builder extends GMAdSlotBase.Builder<Builder> {

        public Builder setAdmobNativeAdOptions(Object options) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
