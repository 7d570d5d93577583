package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/**
 * Stand-in for the GroMore SDK's ad slots: what an ad asks for. Without an ad network
 * behind it, this stand-in keeps none of the settings.
 */
public abstract class GMAdSlotBase {

    public abstract static class Builder<B extends Builder<B>> {

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return self();
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return self();
        }

        public B setImageAdSize(int width, int height) {
            return self();
        }

        public B setDownloadType(int downloadType) {
            return self();
        }

        public B setOrientation(int orientation) {
            return self();
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }
    }
}
