/*
 * Checks that returning to the start screen after it has stopped hands on to MainActivity only
 * when consent is stored. The first round trip, with the consent dialog still up, starts nothing
 * and leaves Umeng uninitialised. After consent is stored through alertPrivate without the
 * permission step, the same round trip starts the game after 1500 ms.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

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
import org.robolectric.shadows.ShadowLooper;

/** Coming back to the start screen after it has stopped goes to next(), once consent is stored. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Test
    public void resumeAfterStopHandsOnOnlyWithConsent() {
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();

        // The pause, stop, restart, start and resume sequence replays the app going to the
        // background and coming back.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(UMConfigure.getInitStatus());
        assertTrue(consent.isShowing());

        // This second dialog stores consent without requesting permission, so the started activity
        // checked below can only come from the resume.
        LogoActivity.alertPrivate(controller.get(), false);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pri_alert_dialog_yes).performClick();
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
