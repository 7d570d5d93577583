/*
 * One lazily made instance holds a Handler on the main looper, so executeDelayed runs each
 * runnable on the main thread after at least the delay, whichever thread posts it.
 */
package com.lorletro.zwyfz.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * runs work later on the main thread
 */
public class ThreadManager {

    private static ThreadManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void executeDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
