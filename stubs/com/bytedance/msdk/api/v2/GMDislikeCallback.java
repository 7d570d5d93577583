package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore SDK's GMDislikeCallback: what a person did with an ad's dislike menu.
 */
public interface GMDislikeCallback {

    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
