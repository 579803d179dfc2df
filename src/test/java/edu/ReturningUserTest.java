/*
 * Stores consent before the start screen exists, then checks the launch. No dialog may show;
 * instead the screen requests permission, logs TopOn device info and starts MainActivity after
 * 1500 ms. It also checks that getSp gives an empty string both before any LogoActivity exists and
 * for a key never written.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.gametdd.h5game.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** A start with consent already stored: no dialog, straight to the SDKs and next(). */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Test
    public void storedConsentSkipsTheDialog() {
        // commit writes synchronously, so the value is in place before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("taptap_ssj", 0).edit().putString("private_check", "true").commit();
        // Before any LogoActivity is built, getSp gives an empty string even though the value is
        // already stored. Its result therefore depends on state that the activity sets up.
        assertEquals("", LogoActivity.getSp("private_check"));

        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();

        assertEquals("true", LogoActivity.getSp("private_check"));
        assertEquals("", LogoActivity.getSp("missing"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(ShadowLog.getLogsForTag("AJProxy").stream().anyMatch(log -> log.msg.startsWith("deviceInfo: ")));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
