/*
 * Removes the TopOn app ID, Umeng key and TapTap ID from the shared settings before the start
 * screen is built, then agrees to the consent dialog. It checks that no device-info line is logged
 * and that Umeng stays uninitialised. The hand-off to MainActivity must still happen after 1500
 * ms, with a cleared task, and the start screen must finish.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gametdd.h5game.MainActivity;
import com.szyy.haiwang.R;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Agree with the TopOn, Umeng and TapTap keys taken out of the settings: each feature stays off. */
@RunWith(RobolectricTestRunner.class)
public class NoKeysTest {

    @Test
    public void absentKeysTurnSdksOffAndStillHandOn() {
        // Must run before buildActivity, since the getters read the live Properties. Removing
        // through keySet deletes the entries from the Properties itself.
        AJProxy.getInstance().settings.keySet().removeAll(java.util.List.of("topOnAppID", "umengAppkey", "tapTapId"));
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pri_alert_dialog_yes).performClick();

        assertTrue(ShadowLog.getLogsForTag("AJProxy").stream().noneMatch(log -> log.msg.startsWith("deviceInfo: ")));
        assertFalse(UMConfigure.getInitStatus());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags());
        assertTrue(activity.isFinishing());
    }
}
