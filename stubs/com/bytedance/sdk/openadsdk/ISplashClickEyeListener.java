// Stand-in for Pangle's splash click-eye listener (com.bytedance.sdk.openadsdk), which no registry here serves.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
