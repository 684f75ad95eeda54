/*
 * Callback that receives one boolean telling whether an interstitial load succeeded.
 */
package app.ads;

public interface LoadCallback {
    void onResult(boolean success);
}
