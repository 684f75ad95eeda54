package com.qixinginc.module.smartad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.AdManager;

/**
 * Follows the app's activities and shows the app-open ad when the app comes back to the
 * foreground, once load has made it ready.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public int startedCount;
    public boolean ready;

    public void attach(Application app) {
        currentActivity = null;
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void detach(Application app) {
        app.unregisterActivityLifecycleCallbacks(this);
        currentActivity = null;
    }

    public void load() {
        ready = true;
    }

    public void show() {
        if (currentActivity != null) {
            AdManager.getProvider().showAppOpen(currentActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedCount++;
        // Back from the background: the first started activity after all were stopped.
        if (startedCount == 1 && ready) {
            show();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
