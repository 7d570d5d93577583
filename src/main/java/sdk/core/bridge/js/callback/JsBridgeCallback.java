/*
 * Callback contract receiving JSON errors, a completion flag, and JSON results; only onResult
 * declares no Throwable.
 */
package sdk.core.bridge.js.callback;

import org.json.JSONObject;

public interface JsBridgeCallback {
    void onError(JSONObject error) throws Throwable;
    void onFinished(boolean finish) throws Throwable;
    void onResult(JSONObject result);

}
