package com.qixinginc.module.smartapp.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shows the fragment whose class name is in "extra_fragment_class_name", with the intent's extras
 * as its arguments.
 */
public class SmartFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) {
            return;
        }
        String className = getIntent().getStringExtra("extra_fragment_class_name");
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}
