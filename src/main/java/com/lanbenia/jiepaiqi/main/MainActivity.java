/*
 * Hosts the app's three tabs, metronome, statistics and settings, in a ViewPager2 whose tabs get
 * custom icon-and-text views. It preloads an exit interstitial shown on back press, and a
 * metronome interstitial shown only once it has loaded and the activity is resumed. When the
 * activity finishes, the metronome fragment is asked to release its service, once only, from
 * onStop or onDestroy.
 */
package com.lanbenia.jiepaiqi.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.LogUtils;
import app.ui.binding.ActivityMainBinding;
import app.metronome.MetronomeFragment;
import app.metronome.BeatStatisticsFragment;
import app.ads.LoadCallback;
import app.ads.ShowCallback;
import app.ui.ads.SettingsFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanbenia.jiepaiqi.R;
import com.qixinginc.module.smartapp.app.QXActivity;

public class MainActivity extends QXActivity {
    public ActivityMainBinding binding;
    /**
     * Indexed by tab position, so each array needs one entry for each of the three pages.
     */
    public Integer[] tabTitles;
    public Integer[] tabIcons;

    /**
     * releaseBeatService may be reached from both onStop and onDestroy. This flag makes
     * releaseService run at most once.
     */
    public boolean serviceReleased;
    /**
     * Holds the metronome tab fragment so releaseBeatService can reach it.
     */
    public MetronomeFragment metronomeFragment;
    /**
     * Set by the load callback and cleared once the ad has been shown.
     */
    public boolean adLoaded;
    public boolean resumed;

    public final void releaseBeatService() {
        if (serviceReleased) {
            return;
        }

        // The flag is set before the call, so when onDestroy follows onStop the second arrival
        // returns at once; if no metronome fragment has been created, nothing is released.
        serviceReleased = true;
        if (metronomeFragment != null) {
            metronomeFragment.releaseService();
        }
    }

    public final void loadAd() {
        // The callback records the load and then tries to show the ad; if the activity is not
        // resumed, onResume shows it later.
        getAdManager().loadInterstitial("ad_interstitial_metronome", new LoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
                LogUtils.iTag("mainactivity", "广告加载完成");
                adLoaded = true;
                showInterstitialIfReady();
            }
        });
    }

    public final void setupViewPager() {
        tabTitles = new Integer[]{R.string.metronome, R.string.statistics, R.string.mine};
        tabIcons = new Integer[]{R.drawable.selector_tab_beat, R.drawable.selector_tab_statisc, R.drawable.selector_tab_mine};
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = null;
                if (position == 0) {
                    // Each creation of position 0 replaces this reference, so it points at the
                    // latest metronome fragment; getItemCount keeps positions above 2, which would
                    // give null, from being asked.
                    metronomeFragment = new MetronomeFragment();
                    fragment = metronomeFragment;
                } else if (position == 1) {
                    fragment = new BeatStatisticsFragment();
                } else if (position == 2) {
                    fragment = new SettingsFragment();
                }

                return fragment;
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        //标签处理
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Runs once for each tab when attach is called, after tabTitles and
                        // tabIcons have been filled.
                        tab.setCustomView(createTabView(position));

                    }
                }).attach();
    }

    //动态生成标签Tab View
    public final View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_text_icon, null);
        TextView textView = view.findViewById(R.id.textview);
        ImageView imageView = view.findViewById(R.id.imageview);
        textView.setText(tabTitles[position]);
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * Called from both the load callback and onResume, so whichever happens last shows the ad.
     * The loaded ad is shown once; onPause clears resumed, so a load in the background waits.
     */
    public final void showInterstitialIfReady() {
        if (isFinishing()) {
            return;
        }
        if (adLoaded && resumed) {
            getAdManager().showInterstitial("ad_interstitial_metronome");
            adLoaded = false;
            LogUtils.iTag("mainactivity", "展示插屏广告");
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs at once when showInterstitial returns false, or from the
        // callback once the ad reports it was shown; MainActivity.super reaches the superclass
        // method from inside the anonymous callback.
        boolean isShowing = getAdManager().showInterstitial("ad_interstitial_exit_app", new ShowCallback() {
            @Override
            public void onResult(boolean isShown) {
                if (isShown) MainActivity.super.onBackPressed();
            }
        });
        if (!isShowing) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViewPager, which reads its viewPager and tabLayout.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViewPager();
        getAdManager().loadInterstitial("ad_interstitial_exit_app");
        loadAd();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy; it does nothing if onStop already released the service.
        releaseBeatService();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.iTag("mainactivity", "onResume");
        resumed = true;
        showInterstitialIfReady();
    }

    @Override
    public void onPause() {
        // From here until onResume, an ad load that finishes is held instead of shown.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        // Only a finishing activity releases the service, so a stop that is not finishing, such as
        // going to the background, keeps it.
        if (isFinishing()) {
            releaseBeatService();
        }
        super.onStop();
    }

}
