/*
 * Pairs an express ad with the container showing it: clearViews only empties that container, while
 * destroyAd detaches the container and destroys the ad.
 */
package app.ads.ttad;

import android.view.ViewGroup;

import app.ads.AdBase;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressBanner extends AdBase {
    public TTNativeExpressAd ad;
    public ViewGroup container;

    public void clearViews(){
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void destroyAd(){
        container = null;
        ad.destroy();
    }
}
