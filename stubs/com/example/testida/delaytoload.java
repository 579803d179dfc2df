// Stand-in for a closed start-up hook that no registry serves; LogoActivity calls it before
// super.onCreate. It does nothing.
package com.example.testida;

public class delaytoload {

    public static void startup(boolean flag) {
    }
}
