/*
 * Callback that receives one boolean telling whether showing an interstitial succeeded.
 */
package app.ads;

public interface ShowCallback {
    void onResult(boolean success);
}
