package io.flutter.plugin.common;

import androidx.annotation.NonNull;

/**
 * Stand-in for Flutter's MethodChannel: a named channel on a messenger.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    /**
     * Unlike Flutter's Result, this one has no error(errorCode, errorMessage, errorDetails)
     * method.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
