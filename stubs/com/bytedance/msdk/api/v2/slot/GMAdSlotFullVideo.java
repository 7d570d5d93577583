package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore SDK's full-screen video slot.
 */
public class GMAdSlotFullVideo extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<Builder> {

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo();
        }
    }
}
