/*
 * On launch, a stored true consent flag skips the consent dialog. Accepting stores the flag and
 * enters the app, and declining finishes without entering. enterApp starts a remote config update
 * and, without waiting for its result, opens the settings' activity class and finishes, so the
 * launcher leaves the back stack. A failed update is reported with the application context,
 * because this activity may already be finished when the callback runs.
 */
package com.qixinginc.module.smartapp.app;

import android.content.Intent;
import android.os.Bundle;

import app.config.RemoteConfig;
import app.kit.core.prefs.Prefs;
import app.kit.core.ui.common.AppUtils;
import app.ui.AppSettings;
import app.ui.ConfigReporter;
import app.ui.ads.ConsentDialogFragment;

import com.qixinginc.module.smartapp.base.BaseActivity;

/**
 * Launcher: asks for consent on first launch, updates the remote config and opens the main
 * activity.
 */
public class QXIndexActivity extends BaseActivity {
    /**
     * The consent flag; the ad SDK reads it before using device information.
     */
    public static final String KEY_CONSENT = "first_install_versioncode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Prefs.getBoolean(this, KEY_CONSENT, false)) {
            enterApp();
            // The return keeps the dialog from also being shown.
            return;
        }
        ConsentDialogFragment dialog = new ConsentDialogFragment();
        dialog.setListener(new ConsentDialogFragment.ConsentListener() {
            @Override
            public void onAccept() {
                // The flag is stored before entering, so the next launch goes straight to
                // enterApp.
                Prefs.putBoolean(QXIndexActivity.this, KEY_CONSENT, true);
                enterApp();
            }

            @Override
            public void onDecline() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "consent");
    }

    public void enterApp() {
        AppSettings settings = AppSettings.getInstance();
        new RemoteConfig(this).update(settings.configUrl, settings.channelName,
                AppUtils.getVersionCode(this), success -> {
                    if (!success) {
                        ConfigReporter.reportMissingConfig(getApplicationContext());
                    }
                });
        startActivity(new Intent(this, settings.activityClass));
        finish();
    }
}
