// Stand-in for a closed start-up hook that no registry serves; LogoActivity calls it before
// super.onCreate. It does nothing.
package com.unity.mw;

import android.app.Activity;

public class x {

    public static void r(Activity activity) {
    }
}
