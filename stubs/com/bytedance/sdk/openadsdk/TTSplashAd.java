// Stand-in for Pangle's splash ad (com.bytedance.sdk.openadsdk), which no registry here serves.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Declares only some of the members of Pangle's TTSplashAd.
 */
public interface TTSplashAd {

    View getSplashView();

    int getInteractionType();

    void setSplashClickEyeListener(ISplashClickEyeListener listener);

    void setSplashInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
