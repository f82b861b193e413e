/*
 * Drives StartActivity under Robolectric through its consent dialog and checks every outcome. The
 * first launch must show a non-cancelable notice whose policy phrase is both bold and clickable.
 * Agreeing stores IS_AGREED, finishes the activity and starts WebPlayerActivity on the packaged
 * game page. Refusing finishes without storing anything, and a later launch after agreeing skips
 * the dialog. The tests read the activity's preference field directly and find dialogs through
 * ShadowDialog's record of the latest one shown.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.appcompat.R;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Launches the activity, presses the given dialog button, then drains the main looper so work
     * posted by the click handler runs before the caller asserts.
     */
    private StartActivity launchAndClick(int button) {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstLaunchAsksWithALinkedPolicyThatCannotBeDismissed() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("用户需知", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        TextView notice = (TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertTrue(notice.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) notice.getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        // The first bold span and the first link span must each cover exactly the policy phrase,
        // so a change to the notice text or to the span offsets fails here.
        for (Object span : new Object[] {bold, link}) {
            assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        // Clicking the link must start an intent carrying the policy address, and a later resume
        // must not open a second dialog.
        link.onClick(notice);
        assertEquals("https://docs.example/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onResume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void agreeingIsStoredAndOpensThePlayerOnTheGamePage() throws Exception {
        StartActivity activity = launchAndClick(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.preference.getBoolean("IS_AGREED", false));
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPlayerActivity.class.getName(), intent.getComponent().getClassName());
        WebPlayerActivity player = Robolectric.buildActivity(WebPlayerActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset proves the page the player loads is really packaged: a missing file
        // throws and fails the test.
        player.getAssets().open("www/index.html").close();
    }

    @Test
    public void refusingFinishesAndStoresNothing() {
        StartActivity activity = launchAndClick(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(activity.preference.contains("IS_AGREED"));
    }

    @Test
    public void launchAfterAgreeingOpensThePlayerWithoutAsking() {
        launchAndClick(AlertDialog.BUTTON_POSITIVE);
        // Clearing the recorded dialogs means any dialog found next must come from the second
        // launch, whose only input is the agreement stored by the first.
        ShadowDialog.reset();
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(WebPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
