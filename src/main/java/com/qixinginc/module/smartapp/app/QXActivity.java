package com.qixinginc.module.smartapp.app;

import app.ads.AdManager;
import app.ads.AdProvider;

import com.qixinginc.module.smartapp.base.BaseActivity;

/**
 * An activity with its own ad provider, bound to it on first use.
 */
public class QXActivity extends BaseActivity {
    public AdProvider adProvider;

    public AdProvider getAdManager() {
        if (adProvider == null) {
            adProvider = AdManager.getProvider();
            adProvider.setActivity(this);
        }
        return adProvider;
    }

    @Override
    protected void onDestroy() {
        if (adProvider != null) {
            adProvider.reset();
        }
        super.onDestroy();
    }
}
