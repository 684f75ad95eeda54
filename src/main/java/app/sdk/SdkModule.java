package app.sdk;

import android.app.Application;
import android.content.Context;

public abstract class SdkModule {

    public Context context;
    public SdkConfig config;

    /**
     * Called by SdkManager.createModule right after construction, so subclasses can rely on config
     * being set before preInit or attachContext.
     */
    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    /**
     * Overrides that read config depend on setConfig having run first.
     */
    public void attachContext(Context context) {
        this.context = context;
    }

    /** Pre-initialize the SDK with the application. */
    public void preInit(Application application) {}

    /** Finish initializing the SDK. */
    public void init() {}

    /** Call before the SDK module is no longer needed. */
    public void destroy() {}
}
