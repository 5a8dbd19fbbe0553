/*
 * Builds a new InfoActivity for each test after clearing the cached SharedPreference instance,
 * then clicks its rows and checks the intents they start. The contact and share rows wrap their
 * real intent, which is read from EXTRA_INTENT. The privacy link opens its URL in a browser when
 * one resolves, and otherwise starts WebViewActivity, which loads the same URL into its WebView.
 * Each remaining row starts one ACTION_VIEW intent for a fixed URI.
 */
package com.evvato.notes.callreminder.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Job 12 (Info page) and job 15 (WebViewActivity, reached from the privacy link). */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private static final String PRIVACY = "https://www.exampledev.example/apps/callreminder/privacy.html";
    private InfoActivity info;

    @Before
    public void setUp() {
        // Clears the static field that caches the SharedPreference instance, so an instance from
        // another test is not reused.
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    /**
     * Clicks the view and takes the next activity the screen started, or null if it started none.
     * Each call uses up one entry, so calls made one after another see separate starts.
     */
    private Intent clickAndGetStarted(int id) {
        info.findViewById(id).performClick();
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void versionLine_contactMail_andEditableShare() {
        // The two spaces between the word and the number are part of the expected text.
        assertEquals("Version  1.0", ((TextView) info.findViewById(R.id.txt_app_version)).getText().toString());

        Intent mail = clickAndGetStarted(R.id.ll_contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"info@exampledev.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String app = info.getString(R.string.app_name);
        assertEquals("Feedback for " + app, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body gives the app name, the version, the OS release, and the manufacturer and
        // model, each line ending in " \n"; the expected text is built from the same Build fields.
        assertEquals("App name: " + app + " \nApp version: 1.0 \nOS version: " + Build.VERSION.RELEASE
                + " \nDevice model: " + Build.MANUFACTURER + " " + Build.MODEL + " \n", mail.getStringExtra(Intent.EXTRA_TEXT));

        info.findViewById(R.id.ll_share_app).performClick();
        // The share dialog holds an edtName field prefilled with the store link for this package;
        // the text as edited is what gets sent.
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = share.findViewById(R.id.edtName);
        assertTrue(text.getText().toString().contains("https://play.google.com/store/apps/details?id=" + info.getPackageName()));
        text.setText("Edited message");
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the dialog's handler start the share before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals("Edited message", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyLink_opensTheBrowser_elseWebViewActivityLoadsThePage() {
        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so the browser path depends on the ResolveInfo registered next.
        shadowOf(info.getApplication()).checkActivities(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(view, browser);
        assertEquals(Uri.parse(PRIVACY), clickAndGetStarted(R.id.txt_privacy).getData());

        // With the browser entry removed, no activity resolves the view intent, and the click
        // starts WebViewActivity instead.
        shadowOf(info.getPackageManager()).removeResolveInfosForIntent(view, "browser");
        Intent fallback = clickAndGetStarted(R.id.txt_privacy);
        assertEquals(WebViewActivity.class.getName(), fallback.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, fallback).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview));
        // The WebView's shadow records the last URL given to loadUrl, which must be the same
        // privacy address.
        assertEquals(PRIVACY, web.getLastLoadedUrl());
    }

    @Test
    public void rateMoreAppsWebsiteAndSocialLinks_openTheirPages() {
        // Ids are kept as strings so that each id and its URI fit in one String array; they are
        // parsed back before each click.
        String[][] links = {
                {"" + R.id.ll_rate_this_app, "market://details?id=" + info.getPackageName()},
                {"" + R.id.ll_more_app, "http://play.google.com/store/search?q=pub:Example+Studio"},
                {"" + R.id.ll_visit_our_website, "https://www.exampledev.example"},
                {"" + R.id.ll_like_us_on_facebook, "fb://profile/exampledevstudio"},
                {"" + R.id.ll_follow_us_on_instagram, "instagram://user?username=exampledev"},
                {"" + R.id.ll_follow_us_on_twitter, "https://twitter.com/ExampleDev"}};
        for (String[] link : links) {
            // Each click's started intent must itself carry ACTION_VIEW and the mapped URI, with
            // no wrapper intent around it.
            Intent intent = clickAndGetStarted(Integer.parseInt(link[0]));
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
    }
}
