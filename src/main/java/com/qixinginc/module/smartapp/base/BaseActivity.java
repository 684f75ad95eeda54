package com.qixinginc.module.smartapp.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities; AppSettings.activityClass names one of its subclasses.
 */
public class BaseActivity extends AppCompatActivity {
}
