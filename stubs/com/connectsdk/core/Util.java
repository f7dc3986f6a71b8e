// Stands in for Connect SDK's com.connectsdk.core.Util (runs the SDK's answers on the main thread).
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUI(Runnable runnable) {
        handler.post(runnable);
    }
}
