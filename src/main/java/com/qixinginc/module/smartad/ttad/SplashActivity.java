/*
 * Builds a bare FrameLayout as its content and hands it to a fresh ad adapter, bound to this
 * activity, for the default splash. The activity finishes whatever the splash reports, success or
 * failure, and onDestroy resets the adapter.
 */
package com.qixinginc.module.smartad.ttad;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ads.ttad.TtAdAdapter;

import com.qixinginc.module.smartapp.base.BaseActivity;

/**
 * Holds the app-open splash ad and finishes when the splash reports.
 */
public class SplashActivity extends BaseActivity {
    public TtAdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        adapter = new TtAdAdapter();
        adapter.setActivity(this);
        adapter.showDefaultSplash(container, success -> finish());
    }

    @Override
    protected void onDestroy() {
        adapter.reset();
        super.onDestroy();
    }
}
