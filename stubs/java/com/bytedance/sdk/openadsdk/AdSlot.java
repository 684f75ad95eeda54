// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: it only carries the request fields the app sets.
package com.bytedance.sdk.openadsdk;

/**
 * Carries the request fields the app sets through Builder, but only the code id and express size
 * can be read back, and the express size getters are package-private, unlike the SDK's AdSlot,
 * which offers public getters for its fields.
 */
public class AdSlot {
    private final String codeId;
    private final int downloadType;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;
    private final boolean supportDeepLink;
    private final int adCount;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int orientation;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.downloadType = builder.downloadType;
        this.imageAcceptedWidth = builder.imageAcceptedWidth;
        this.imageAcceptedHeight = builder.imageAcceptedHeight;
        this.supportDeepLink = builder.supportDeepLink;
        this.adCount = builder.adCount;
        this.expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        this.orientation = builder.orientation;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Express view width in dp, or 0 when none was set.
     */
    float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /**
     * Express view height in dp, or 0 when none was set.
     */
    float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private String codeId;
        private int downloadType;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        private boolean supportDeepLink;
        private int adCount = 1;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int orientation;

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageAcceptedWidth = width;
            this.imageAcceptedHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewAcceptedWidth = width;
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
