package app.sdk;

import android.app.Application;

public class SdkManager {
    /**
     * Shared by every module createModule builds; replacing it only affects modules created
     * afterwards.
     */
    public static SdkConfig config = new SdkConfig();
    public static boolean initialized = false;

    /**
     * Builds a throwaway module just for preInit; later modules come from separate createModule
     * calls, so no state set here carries over except static SDK state.
     */
    public static void start(Application application) {
        createModule().preInit(application);
        // Leaves the flag false so the first fragment view that calls init still runs it.
        initialized = false;
    }

    public static void preInit(Application application) {}

    /** Set the SDK configurations. */
    public static void setConfig(SdkConfig config) {
        SdkManager.config = config;
    }

    /**
     * Create a SdkModule based on the configurations, if the creation fails, create a
     * DefaultSdkModule instead.
     */
    public static SdkModule createModule() {
        SdkModule module;
        try {
            // Any failure, such as a missing public no-arg constructor, falls through to the
            // default module instead of propagating.
            module = config.moduleClass.newInstance();
        } catch (Exception ignored) {
            module = new DefaultSdkModule();
        }
        module.setConfig(config);
        return module;
    }

    public static boolean isInitialized() {
        return initialized;
    }
    /** This method must be called after {@link SdkModule#init()} has been called. */
    public static void markInitialized() {
        initialized = true;
    }
}
