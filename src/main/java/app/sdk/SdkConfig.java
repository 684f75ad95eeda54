/*
 * Mutable SDK settings: logging off, no channel, DefaultSdkModule unless replaced.
 */
package app.sdk;

public class SdkConfig {
    public Boolean logEnabled = false;
    public String channelName;
    public Class<? extends SdkModule> moduleClass = DefaultSdkModule.class;
}
