package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's DartExecutor and the Dart game behind it: logs and keeps each call
 * the app sends to Dart, and delivers Dart's calls to the channel's handler.
 */
public class DartExecutor implements BinaryMessenger {

    private static final String TAG = "DartExecutor";
    /** what callFromDart hands back when the handler answered notImplemented */
    public static final Object NOT_IMPLEMENTED = new Object();

    /** each call the app sent to Dart, oldest first */
    public final List<MethodCall> received = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call) {
        Log.i(TAG, channel + " -> Dart: " + call.method + " " + call.arguments);
        received.add(call);
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** the Dart game calls the app: returns what the handler answered */
    public Object callFromDart(String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer[0];
    }
}
