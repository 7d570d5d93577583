package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Stand-in for the GroMore SDK's GDT (Tencent) options of an ad slot.
 */
public class GMAdSlotGDTOption {

    public static class Builder {

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
