// Stand-in for TapTap's sign-in SDK, which no registry here serves: it reports the SDK ready by
// running the callback on the activity's UI thread.
package edu;

import android.app.Activity;

public class TapSdk {

    public static void init(Activity activity, Runnable callback) {
        activity.runOnUiThread(callback);
    }
}
