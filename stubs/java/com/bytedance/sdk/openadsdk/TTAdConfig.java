// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: it only keeps the app id and the custom controller.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.customController = builder.customController;
    }

    public String getAppId() {
        return appId;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private String appId;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Accepted and not used by the stand-in.
         */
        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        /**
         * Accepted and not used by the stand-in.
         */
        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        /**
         * Accepted and not used by the stand-in.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * Accepted and not used by the stand-in.
         */
        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
