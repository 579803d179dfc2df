/*
 * Walks one first launch through agreeing to the consent dialog and checks each side effect in
 * turn: the stored consent flag, the permission request, the TopOn device-info log, and Umeng
 * initialised with channel "default". It then checks the hand-off to MainActivity exactly 1500 ms
 * later, with a cleared task. Finally it checks that another call to LogoActivity.next starts
 * nothing more, and that a fresh start screen in the same process, with consent now stored, still
 * finishes.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gametdd.h5game.MainActivity;
import com.szyy.haiwang.R;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Agree on a first start, with every settings key present (TopOn, Umeng and TapTap on), then a relaunch. */
@RunWith(RobolectricTestRunner.class)
public class AgreeTest {

    @Test
    public void agreeStoresConsentStartsSdksAndHandsOnOnce() {
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        LogoActivity activity = controller.get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();

        assertFalse(consent.isShowing());
        assertEquals("true", activity.getSharedPreferences("taptap_ssj", 0).getString("private_check", null));
        // Activity.requestPermissions launches the permission screen through an intent with this
        // action, so the request shows up as the next started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(ShadowLog.getLogsForTag("AJProxy").stream().anyMatch(log -> log.msg.startsWith("deviceInfo: {\"appId\":\"a0000000000000\"")));
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("default", UMConfigure.sChannel);

        // Idling 1499 ms and then 1 ms more pins the hand-off delay to exactly 1500 ms. Nothing
        // may start one millisecond early.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags());
        assertTrue(activity.isFinishing());

        // A further next() after the hand-off must start nothing within the next 1500 ms, so the
        // game is not launched twice.
        LogoActivity.next();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The game exits and is launched again in the same process: the new start screen hands on.
        controller.pause().stop().destroy();
        // This second screen is built after the first is destroyed, and the stored consent lets it
        // skip the dialog.
        LogoActivity again = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(again.isFinishing());
    }
}
