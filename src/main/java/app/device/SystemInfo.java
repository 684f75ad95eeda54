package app.device;

import android.os.Build;

/**
 * The running system's version and platform.
 */
public final class SystemInfo {

    public static Snapshot collect() {
        // The Build fields are read each time collect runs. The SDK level is turned into text so
        // that both values are strings, and the Snapshot keeps them in final fields.
        return new Snapshot(Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT));
    }

    public static final class Snapshot {
        private final String osVersion;
        private final String platform;

        public Snapshot(String osVersion, String platform) {
            this.osVersion = osVersion;
            this.platform = platform;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPlatform() {
            return platform;
        }
    }
}
