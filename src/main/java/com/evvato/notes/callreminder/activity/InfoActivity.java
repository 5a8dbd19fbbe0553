/*
 * Shows an app information screen and routes each row tap to an outside action: a web page, a
 * store page, an email draft, a social app, a share dialog or the purchase sheet. onCreate first
 * colors the status bar, then runs manageHeader, init and manageOnClick in that order.
 * manageHeader applies a theme color read from default shared preferences. init looks up the row
 * views and shows the installed version. manageOnClick points every row at this activity's
 * onClick, which dispatches on view id. A boolean read from the SharedPreference singleton decides
 * whether the remove-ad row is shown and a native ad is loaded.
 */
package com.evvato.notes.callreminder.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.InAppBilling.AppPurchase;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.utils.AppAdmob;

/**
 * Acts as the one click listener for the back arrow and every info row, so all tap handling lives
 * in onClick below.
 */
public class InfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays empty until init reads the installed versionName; the contact-us email body reads it
     * later.
     */
    private String version = "";
    private String modelName = "";
    private LinearLayout ll_contact_us, ll_share_app, ll_rate_this_app, ll_more_app, ll_visit_our_website, ll_like_us_on_facebook,
            ll_follow_us_on_instagram, ll_follow_us_on_twitter;
    /**
     * APP_LINK is assigned in onCreate because getPackageName needs a live context. Each
     * app-scheme URL is tried first, and its web URL is the fallback when no app handles it.
     */
    private String APP_LINK, instagramURL = "https://www.instagram.com/exampledev/", instagramAppURL = "instagram://user?username=exampledev"
            , facebookURL = "https://www.facebook.com/exampledevstudio", facebookAppURL = "fb://profile/exampledevstudio"
            , twitterURL = "https://twitter.com/ExampleDev";
    private TextView txt_app_version, txt_privacy;
    private LinearLayout medium_rectangle_view, ll_native_ads_main, ll_remove_Ad;
    private SharedPreference call_sharedPreference;
    /**
     * Read once in onCreate; true hides the remove-ad row and skips loading the native ad.
     */
    private boolean Ad_Remove_Flag;
    public FrameLayout fmMain;
    /**
     * Static, so every instance shares it, along with any other class that reads it; it holds the
     * color resource id last applied by manageHeader.
     */
    public static int color_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Sets the default primary status bar color first; manageHeader may replace it with the
        // stored theme color.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // For a package named a.b.c this yields the store details URL ending in id=a.b.c; the
        // share dialog's message embeds it.
        APP_LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();
        call_sharedPreference = SharedPreference.getInstance(this);
        // The stored value under key "Ad_Remove_Count" is read as a boolean, not as a count.
        Ad_Remove_Flag = call_sharedPreference.getBoolean("Ad_Remove_Count");
        // init must run before manageOnClick, because manageOnClick calls setOnClickListener on
        // the fields init assigns; the ll_remove_Ad check below also needs init to have run.
        manageHeader();
        init();
        manageOnClick();
        if (!Ad_Remove_Flag) {
            ll_remove_Ad.setVisibility(View.VISIBLE);
            // The ad goes into the view with id medium_rectangle_view, looked up here; the field
            // of the same name holds a different view, medium_rectangle_view_home.
            LinearLayout layout = (LinearLayout) findViewById(R.id.medium_rectangle_view);
            AppAdmob.Companion.populateNativeAdRowView(this, this, layout, R.layout.ad_unified);
        } else {
            ll_remove_Ad.setVisibility(View.GONE);
        }
    }

    private void manageHeader() {
        TextView header_title = findViewById(R.id.txt_header_title);
        header_title.setText(getString(R.string.Info));
        ImageView img_back_arrow = findViewById(R.id.img_back_arrow);
        img_back_arrow.setVisibility(View.VISIBLE);
        img_back_arrow.setOnClickListener(this);


        // Repeats the window flag setup so that setStatusBarColor below takes effect.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        try {
            String preferedColor = PreferenceManager.getDefaultSharedPreferences(this).getString("color_id", null);
            fmMain = (FrameLayout) findViewById(R.id.frame_main);
            Log.e("ColorID_VAlue", "" + preferedColor);
            // When no color has been stored, the frame background and the colorPrimary status bar
            // set in onCreate stay unchanged.
            if (preferedColor != null) {
                // Each named case records its resource in color_Id and paints fmMain with it.
                // Stored strings must match exactly, including the spelling "Eightth". "reset"
                // instead tints the existing background with background_button.
                switch (preferedColor) {
                    case "First":
                        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_first));
                        color_Id = R.color.color_first;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_first));
                        break;
                    case "Second":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_second));
                        color_Id = R.color.color_second;

                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second));
                        break;
                    case "Third":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_third));
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_third));
                        color_Id = R.color.color_third;

                        break;
                    case "Fourth":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_fourth));
                        color_Id = R.color.color_fourth;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fourth));
                        break;
                    case "Fifth":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_fifth));
                        color_Id = R.color.color_fifth;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fifth));
                        break;
                    case "Sixth":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_sixth));
                        color_Id = R.color.color_sixth;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_sixth));
                        break;
                    case "Seventh":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_seventh));
                        color_Id = R.color.color_seventh;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_seventh));
                        break;
                    case "Eightth":
                        cd = new ColorDrawable(getResources().getColor(R.color.color_eightth));
                        color_Id = R.color.color_eightth;
                        fmMain.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eightth));
                        break;
                    case "reset":
                        cd = new ColorDrawable(getResources().getColor(R.color.background_button));
                        color_Id = R.color.background_button;
                        fmMain.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));

                        break;
                    // An unmatched string leaves color_Id at its previous, static value, and the
                    // status bar line below still uses that value.
                    default:
                        break;
                }
                // For example, a stored "Third" gives both the frame and the status bar
                // color_third.
                window.setStatusBarColor(getResources().getColor(color_Id));
            }

        } catch (Exception e) {
            Log.e("Main Activity : onStart() ", "" + e);
        }
    }

    private void init() {

        txt_app_version = (TextView) findViewById(R.id.txt_app_version);
        ll_contact_us = (LinearLayout) findViewById(R.id.ll_contact_us);
        ll_share_app = (LinearLayout) findViewById(R.id.ll_share_app);
        ll_rate_this_app = (LinearLayout) findViewById(R.id.ll_rate_this_app);
        ll_more_app = (LinearLayout) findViewById(R.id.ll_more_app);
        txt_privacy = (TextView) findViewById(R.id.txt_privacy);
        medium_rectangle_view = (LinearLayout) findViewById(R.id.medium_rectangle_view_home);
        ll_native_ads_main = (LinearLayout) findViewById(R.id.ll_native_ads_main);
        ll_remove_Ad = (LinearLayout) findViewById(R.id.ll_remove_Ad);
        ll_visit_our_website = (LinearLayout) findViewById(R.id.ll_visit_our_website);
        ll_like_us_on_facebook = (LinearLayout) findViewById(R.id.ll_like_us_on_facebook);
        ll_follow_us_on_instagram = (LinearLayout) findViewById(R.id.ll_follow_us_on_instagram);
        ll_follow_us_on_twitter = (LinearLayout) findViewById(R.id.ll_follow_us_on_twitter);

        // Flag 0 asks for no extra package details; only versionName is used.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A versionName of "1.2" is shown as the version label, two spaces, then "1.2".
        version = info.versionName;
        txt_app_version.setText(getString(R.string.version) + "  " + version);

    }


    /**
     * The back arrow is registered separately in manageHeader, so together these cover every id
     * that onClick handles.
     */
    private void manageOnClick() {
        ll_contact_us.setOnClickListener(this);
        ll_share_app.setOnClickListener(this);
        ll_rate_this_app.setOnClickListener(this);
        ll_more_app.setOnClickListener(this);
        txt_privacy.setOnClickListener(this);
        ll_remove_Ad.setOnClickListener(this);
        ll_visit_our_website.setOnClickListener(this);
        ll_like_us_on_facebook.setOnClickListener(this);
        ll_follow_us_on_instagram.setOnClickListener(this);
        ll_follow_us_on_twitter.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Ids are compared in sequence, and a view with any other id does nothing.
        if (v.getId() == R.id.img_back_arrow) {
            InfoActivity.this.finish();
        } else if (v.getId() == R.id.ll_visit_our_website) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.exampledev.example"));
                startActivity(i);
            } catch (Exception e) {
                Log.e("Error ", e.toString());
            }
        } else if (v.getId() == R.id.ll_contact_us) {
            // The body is built from four labeled lines (app name, app version, OS release and
            // device model), each ending in " \n", so the support reply has device context.
            String body = "";
            try {
                String osVersion = android.os.Build.VERSION.RELEASE;
                // Manufacturer "M" with model "X1" gives "M X1".
                modelName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
                String subject = getString(R.string.feedback_for) + " " + getString(R.string.app_name);
                body = getString(R.string.title_app_name) + " " + getString(R.string.app_name) + " \n" + getString(R.string.title_app_version) + " " + version + " \n" + getString(R.string.title_os_version) + " " + osVersion + " \n" + getString(R.string.title_device_model) + " " + modelName + " \n";

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to email-style apps; any failure,
                // including no such app, is silently ignored.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@exampledev.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.ll_share_app) {
            onshareapps();
        } else if (v.getId() == R.id.ll_rate_this_app) {
            try {
                // The market scheme opens the store app directly. If nothing handles it, the
                // exception is swallowed and, unlike the Twitter and privacy rows, no web fallback
                // is tried.
                Uri uri = Uri.parse(String.format("market://details?id=%s", getPackageName()));
                startActivity(new Intent(Intent.ACTION_VIEW).setData(uri));
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.ll_more_app) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://play.google.com/store/search?q=pub:Example+Studio"));
                startActivity(i);
            } catch (Exception e) {
                Log.e("Error ", e.toString());
            }
        } else if (v.getId() == R.id.ll_follow_us_on_twitter) {

            try {
                // If no app can open the URL, ActivityNotFoundException sends it to the in-app
                // WebViewActivity through the "URL" extra.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(twitterURL));
                startActivity(i);
            } catch (ActivityNotFoundException e) {

                Log.e("Error ", e.toString());

                Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                intent.putExtra("URL", twitterURL);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.ll_follow_us_on_instagram) {
            // setPackage limits the intent to the Instagram app, so when that app is absent,
            // ActivityNotFoundException triggers the plain web profile URL.
            Uri uri = Uri.parse(instagramAppURL);
            Intent instagramAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            instagramAppIntent.setPackage("com.instagram.android");
            try {
                startActivity(instagramAppIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL)));
            }
        } else if (v.getId() == R.id.ll_like_us_on_facebook) {

            // No package is set here, so any app registered for the fb scheme may take the intent;
            // without one, the web page is opened instead.
            Uri uri = Uri.parse(facebookAppURL);
            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(facebookAppIntent);

            } catch (ActivityNotFoundException e) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookURL)));
            }
        } else if (v.getId() == R.id.txt_privacy) {
            // This catch accepts any Exception, not only a missing handler, before falling back to
            // WebViewActivity.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.exampledev.example/apps/callreminder/privacy.html"));
                startActivity(i);
            } catch (Exception e) {
                Log.e("Error ", e.toString());
                Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://www.exampledev.example/apps/callreminder/privacy.html");
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_remove_Ad) {
            // The purchase sheet's outcome does not change Ad_Remove_Flag here; the flag is
            // re-read only when onCreate runs again.
            AppPurchase.Companion.openInAppPurchaseBottomFragment(this);
        }
    }

    /**
     * Builds a dialog with an editable, prefilled share message. Send passes the edited text to an
     * ACTION_SEND chooser, and Cancel closes the dialog.
     */
    public void onshareapps() {
        LayoutInflater li = LayoutInflater.from(InfoActivity.this);
        // Inflated with a null root, so the layout's own root layout params are dropped and the
        // dialog sizes the view itself.
        View promptsView = li.inflate(R.layout.d_i_s_c_edit, null);

        // Initialize a new foreground color span instance
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
        // Initialize a new spannable string builder instance
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(getString(R.string.app_name));
        // Apply the color span
        ssBuilder.setSpan(
                fcs, // Span to add
                0, // Start of the span (inclusive)
                getString(R.string.app_name).length(), // End of the span (exclusive)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
        );


        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(InfoActivity.this);

        // The title is the app name drawn in black through the span built above.
        alertDialogBuilder.setTitle(ssBuilder);
        alertDialogBuilder.setView(promptsView);


        final EditText edtName = promptsView
                .findViewById(R.id.edtName);
        // The text reads top phrase, app name, middle phrase, store link and bottom phrase, joined
        // by single spaces.
        edtName.setText(getString(R.string.Share_App_Body_top) + " " + getString(R.string.app_name) + " "
                + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(R.string.Share_App_Body_bottom));
        // Moves the cursor to the end of the prefilled text so the user's typing appends to it.
        int pos = edtName.length();
        Editable etext = edtName.getText();
        Selection.setSelection(etext, pos);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.str_Send),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Reads the field at tap time, so any edits the user made are what
                                // gets shared.
                                String disc = edtName.getText().toString();
                                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                emailIntent.setType("text/plain");
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
                                // NEW_TASK makes the chooser's target start in its own task.
                                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, " " + getString(R.string.app_name) + " " + getString(R.string.Share_Andoird) + getString(R.string.Share_Application));
                                emailIntent.putExtra(Intent.EXTRA_TEXT, disc);
                                try {
                                    // A missing handler is caught and ignored, so tapping Send
                                    // then just closes the dialog.
                                    startActivity(Intent.createChooser(emailIntent, "Send Message..."));
                                } catch (ActivityNotFoundException ex) {
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.str_Cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // Button colors are set in onShow because getButton returns the dialog's buttons only once
        // the dialog exists; both buttons are colored red.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.RED);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.RED);

            }
        });
        // show it
        alertDialog.show();
    }

}
