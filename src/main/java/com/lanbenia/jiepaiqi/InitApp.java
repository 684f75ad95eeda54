/*
 * Supplies the app-wide setup. createConfig returns AppSettings with a channel name, MainActivity
 * as the activity class and disableBit2 applied. onCreate runs the base class, initialises the
 * Utils library and loads the metronome sounds for SoundPlayer.
 */
package com.lanbenia.jiepaiqi;

import com.blankj.utilcode.util.Utils;
import app.audio.SoundPlayer;
import app.ui.AppSettings;

import com.lanbenia.jiepaiqi.main.MainActivity;
import com.qixinginc.module.smartapp.app.QXApplication;

public class InitApp extends QXApplication {
    @Override
    public AppSettings createConfig() {
        AppSettings config = new AppSettings(getApplicationContext());
        config.channelName = "oppo";
        config.activityClass = MainActivity.class;
        config.disableBit2();
        return config;
    }

    @Override
    public void onCreate() {
        // The base application is initialised before Utils.init runs.
        super.onCreate();
        Utils.init(this);
        SoundPlayer.getInstance().loadSounds();
    }
}
