package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import java.util.function.Consumer;

/**
 * Stand-in for the GroMore SDK's express GMNativeAd: render() renders the template at once,
 * at templateWidth x templateHeight (dp; -1 x -2 is full width, wrapped height), into a plain
 * View, shown when it goes on screen. click() and dislike() act as the person in front of it.
 */
public class GMNativeAd extends GMBaseAd {

    /** the size of the template the ad network sends, for a test to set */
    public static float templateWidth = -1;
    public static float templateHeight = -2;

    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    protected void load(Runnable loaded, Consumer<AdError> failed) {
        super.load(loaded, failed);
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = makeView(() -> listener.onAdShow());
        listener.onRenderSuccess(templateWidth, templateHeight);
    }

    public View getExpressView() {
        return expressView;
    }

    public void click() {
        listener.onAdClick();
    }

    public void dislike() {
        dislikeCallback.onSelected(0, "dislike");
    }
}
