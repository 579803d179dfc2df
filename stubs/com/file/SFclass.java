// Stand-in for a closed start-up hook that no registry serves; LogoActivity calls it before
// super.onCreate. It does nothing.
package com.file;

import android.content.Context;

public class SFclass {

    public static void init(Context context, String file, int mode, boolean flag) {
    }
}
