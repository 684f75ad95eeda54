/*
 * Concrete SdkModule with no additions; it is the default and fallback module class.
 */
package app.sdk;

public class DefaultSdkModule extends SdkModule {}
