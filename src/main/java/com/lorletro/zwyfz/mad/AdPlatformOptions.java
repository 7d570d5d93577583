/*
 * Builds GDT and Baidu slot options from their builders with no setting changed; each call returns
 * a new object.
 */
package com.lorletro.zwyfz.mad;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/**
 * options of the third platforms, for every ad slot
 */
public class AdPlatformOptions {

    public static GMAdSlotGDTOption getGdtOption() {
        return new GMAdSlotGDTOption.Builder().build();
    }

    public static GMAdSlotBaiduOption getBaiduOption() {
        return new GMAdSlotBaiduOption.Builder().build();
    }
}
