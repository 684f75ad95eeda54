// Plain stand-in for the analytics SDK's crash module (com.umeng), which can't be had here.
// This is not the real SDK.
package com.umeng.umcrash;

@FunctionalInterface
public interface UMCrashCallback {
    String onCallback();
}
