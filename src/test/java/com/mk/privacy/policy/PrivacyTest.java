/*
 * Drives the consent dialog shown by MyFristActivity and FirstActivity and the
 * WebviewPolicyActivity pages its links open, under Robolectric. Each test builds an activity,
 * takes the newest dialog from ShadowDialog and clicks its buttons, then checks which activity
 * starts next, whether the app exits, or what the policy page shows and loaded.
 */
package com.mk.privacy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.privacypolicydialog.FirstActivity;
import com.mk.shsy.quick.MainActivity;
import com.mk.shsy.quick.MyFristActivity;
import com.mk.shsy.quick.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Returns the newest dialog of any kind cast to AlertDialog, so the consent dialog must be the
     * last one shown.
     */
    private AlertDialog consent() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentIsAskedOnceAndTheNextStartSkipsIt() {
        MyFristActivity first = Robolectric.buildActivity(MyFristActivity.class).setup().get();
        // btn_close is the agree button here: the dialog closes and the activity finishes, and the
        // second start shows the choice was kept.
        consent().findViewById(R.id.btn_close).performClick();
        assertFalse(consent().isShowing());
        assertTrue(first.isFinishing());
        // Clears the recorded dialogs so the null check below sees only what the second start
        // showed.
        ShadowDialog.reset();

        MyFristActivity next = Robolectric.buildActivity(MyFristActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("com.mk.shsy.quick.SplashActivity", shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeExits() {
        final MyFristActivity first = Robolectric.buildActivity(MyFristActivity.class).setup().get();
        TestApp.assertExits(new Runnable() {
            public void run() {
                // btn_blog is the disagree button and must call System.exit(0).
                consent().findViewById(R.id.btn_blog).performClick();
            }
        });
        assertTrue(first.isFinishing());
    }

    @Test
    public void eachLinkOpensItsPolicyPageWhichBackAndCloseLeave() {
        MyFristActivity first = Robolectric.buildActivity(MyFristActivity.class).setup().get();
        TextView text = (TextView) consent().findViewById(R.id.text_privacy);
        Spanned spanned = (Spanned) text.getText();
        // The spans are taken in text order: user agreement first, privacy policy second, each
        // starting WebviewPolicyActivity with its title and url.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[][] pages = {{"用户服务协议", "https://static.gamehost.example/userAgreement.html"},
                {"隐私政策", "https://static.gamehost.example/privacyPolicy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent intent = shadowOf(first).getNextStartedActivity();
            WebviewPolicyActivity page = Robolectric.buildActivity(WebviewPolicyActivity.class, intent).setup().get();
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.mk_game_sdk_dialog_title_content)).getText().toString());
            WebView webView = (WebView) page.findViewById(R.id.mk_game_sdk_fragment_webview);
            assertEquals(pages[i][1], shadowOf(webView).getLastLoadedUrl());
            // The first page is left by back and the second by close; with no history, back also
            // finishes the activity.
            page.findViewById(i == 0 ? R.id.mk_game_sdk_dialog_title_back : R.id.mk_game_sdk_dialog_title_close).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() {
        Intent intent = new Intent().putExtra("title", "t").putExtra("url", "https://a.example/1");
        WebviewPolicyActivity page = Robolectric.buildActivity(WebviewPolicyActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.mk_game_sdk_fragment_webview);
        // Faked history makes back call goBack once and keeps the page open.
        shadowOf(webView).setCanGoBack(true);
        page.findViewById(R.id.mk_game_sdk_dialog_title_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void recreatedPageKeepsOneWebView() {
        Intent intent = new Intent().putExtra("title", "t").putExtra("url", "https://a.example/1");
        // After recreate the content layout must still have one child, so the page is not added
        // twice.
        WebviewPolicyActivity page = Robolectric.buildActivity(WebviewPolicyActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ly_content)).getChildCount());
    }

    @Test
    public void firstActivityConsentOpensTheGame() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // On FirstActivity, agreeing starts MainActivity directly.
        consent().findViewById(R.id.btn_close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
