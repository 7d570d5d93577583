package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger: carries method calls as they are, with no codec.
 */
public interface BinaryMessenger {

    void send(String channel, MethodCall call);

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
