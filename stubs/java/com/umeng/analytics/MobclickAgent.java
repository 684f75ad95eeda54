// Plain stand-in for the analytics SDK (com.umeng), which can't be had here.
// This is not the real SDK: it collects nothing and only keeps the page mode.
package com.umeng.analytics;

public final class MobclickAgent {
    public static volatile PageMode pageCollectionMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }
}
