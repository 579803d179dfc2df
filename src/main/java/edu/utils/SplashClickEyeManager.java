/*
 * Keeps one process-wide holder for the splash ad's click-eye flag and for the ad with its splash
 * and decor views. The setters only store what they are given, and nothing shown here reads the
 * values back.
 */
package edu.utils;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/** Holds the splash ad's click-eye state for the app: one instance, keeping what it is given. */
public class SplashClickEyeManager {

    private static SplashClickEyeManager instance;

    private boolean supportSplashClickEye;
    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;

    private SplashClickEyeManager() {
    }

    /**
     * Synchronized, so only one instance is ever created, whichever thread calls first. Later
     * calls return that same instance.
     */
    public static synchronized SplashClickEyeManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }
}
