/*
 * Holds an ads flag and the provider class AdManager instantiates, which defaults to the empty
 * provider.
 */
package app.ads;

public class AdsConfig {

    public Boolean enabled = false;

    public Class<? extends AdProvider> providerClass = EmptyAdProvider.class;
}
