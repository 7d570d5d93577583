package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Stand-in for the GroMore SDK's Baidu options of an ad slot.
 */
public class GMAdSlotBaiduOption {

    public static class Builder {

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
