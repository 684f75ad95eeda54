// Plain stand-in for the analytics SDK's crash module (com.umeng), which can't be had here.
// This is not the real SDK: it reports no crashes and only keeps the callback.
package com.umeng.umcrash;

public final class UMCrash {
    public static volatile UMCrashCallback crashCallback;

    private UMCrash() {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
        crashCallback = callback;
    }
}
