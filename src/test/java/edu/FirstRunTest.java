/*
 * Covers what a first launch shows before the player agrees. It checks the full-screen layout with
 * the centred health notice and the bottom age line, and the non-cancelable consent dialog naming
 * the game with two blue links. It also checks the pages those links open, the exit button, and
 * alertPrivate called without the permission step. JUnit creates a new instance of the class for
 * each test, so each test gets its own activity and dialog from the field initialisers.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.szyy.haiwang.R;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A first start: consent is not stored, so the consent dialog shows. None of these reach next(). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private final LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
    /**
     * Read right after setup, so it is the consent dialog the start screen showed during setup.
     */
    private final AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();

    @Test
    public void startScreenIsFullScreenWithNoticeAndLogoText() {
        // Checks that the manifest makes LogoActivity the launch entry of the package.
        assertEquals(LogoActivity.class.getName(), activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The layout root is the first child of the content frame. Its first two children are the
        // notice and the logo text, in that order.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView notice = (TextView) screen.getChildAt(0);
        TextView logo = (TextView) screen.getChildAt(1);
        assertTrue(notice.getText().toString().startsWith("《健康游戏忠告》"));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) notice.getLayoutParams()).getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertEquals("本游戏适合16岁以上玩家", logo.getText().toString());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) logo.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void consentDialogNamesGameAndShowsBlueLinks() {
        assertTrue(consent.isShowing());
        // Not cancelable, so the back key or a tap outside cannot close it without a choice.
        assertFalse(shadowOf(consent).isCancelable());
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        assertTrue(message.getText().toString().startsWith("欢迎您进入《示例游戏》"));
        for (String link : new String[]{"《用户服务协议》", "《隐私政策》"}) {
            TextPaint paint = new TextPaint();
            // updateDrawState sets up the paint as the span would draw its text. The colour read
            // back is therefore the link colour.
            span(message, link).updateDrawState(paint);
            assertEquals(Color.parseColor("#2a90d7"), paint.getColor());
        }
    }

    @Test
    public void eachLinkOpensItsPageAndOkClosesIt() {
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        span(message, "《用户服务协议》").onClick(message);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://example.com/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.priv_web)).getLastLoadedUrl());
        assertEquals("确定", agreement.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog runs its button listener and its dismiss through messages on the main
        // looper, so the looper is idled before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(agreement.isShowing());

        span(message, "《隐私政策》").onClick(message);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://example.com/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.priv_web)).getLastLoadedUrl());
    }

    @Test
    public void exitEndsTheProcess() {
        SecurityManager previous = System.getSecurityManager();
        // A manager whose checkExit throws turns the exit into an exception the test can catch,
        // which keeps the JVM alive. checkPermission does nothing, so every other check passes,
        // including setting the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.findViewById(R.id.pri_alert_dialog_pri).performClick();
            fail("the exit button returned");
        } catch (SecurityException e) {
            // The message carries the exit status, so this shows the button exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests in the same JVM run with the earlier manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void alertPrivateWithoutPermissionCheckOnlyStoresConsent() {
        // With false, agreeing only stores consent. Even after 1500 ms, no activity starts and no
        // permission is requested.
        LogoActivity.alertPrivate(activity, false);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.findViewById(R.id.pri_alert_dialog_yes).performClick();
        assertEquals("true", LogoActivity.getSp("private_check"));
        assertFalse(second.isShowing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Finds the clickable span whose covered text equals link exactly, for example 《隐私政策》. An
     * AssertionError names any link that is absent.
     */
    private static ClickableSpan span(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                return span;
            }
        }
        throw new AssertionError("no link " + link);
    }
}
