// Stand-in for Pangle's ad manager (com.bytedance.sdk.openadsdk): it asks for the phone state
// permission that the ad SDK wants, and its ad loader has no ads to give.
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
        if (context instanceof Activity
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                listener.onError(-1, "no ad for " + adSlot.getCodeId());
            }
        };
    }
}
