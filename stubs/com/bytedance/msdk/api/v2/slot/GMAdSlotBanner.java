package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's banner slot.
 */
public class GMAdSlotBanner extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<Builder> {

        /**
         * Size and close-button settings are ignored by this stub.
         */
        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
