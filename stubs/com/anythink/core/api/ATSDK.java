// Stand-in for TopOn's ad SDK (com.anythink.core.api), which no registry here serves: it keeps
// what init is given and serves no ads.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class ATSDK {

    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        if (networkLogDebug) {
            Log.i(TAG, "integration of " + context.getPackageName());
        }
    }

    /**
     * This stub keeps only appId and ignores appKey and config, whereas TopOn's SDK uses both to
     * start.
     */
    public static void init(Context context, String appId, String appKey, ATNetworkConfig config) {
        ATSDK.appId = appId;
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{\"appId\":\"" + appId + "\",\"package\":\"" + context.getPackageName()
                + "\",\"model\":\"" + Build.MODEL + "\",\"android\":\"" + Build.VERSION.RELEASE + "\"}");
    }
}
