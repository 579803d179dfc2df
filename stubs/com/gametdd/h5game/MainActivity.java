// Stand-in for the game's own screen, which these sources do not hold: LogoActivity hands on to it.
package com.gametdd.h5game;

import android.app.Activity;

public class MainActivity extends Activity {
}
