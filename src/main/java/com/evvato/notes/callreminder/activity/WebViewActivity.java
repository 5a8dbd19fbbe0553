/*
 * Shows the page whose URL is passed in the ARGUMENT_URL extra, in a WebView with JavaScript
 * enabled, after clearing the cache and history.
 */
package com.evvato.notes.callreminder.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvato.notes.callreminder.R;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Intent extra key that callers use to pass the page URL.
     */
    public static final String ARGUMENT_URL = "URL";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_acticity);

        try {
            webView = findViewById(R.id.webview);
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            String setURL = getIntent().getStringExtra(ARGUMENT_URL);
            webView.loadUrl(setURL);
        }catch (Exception e)
        {
            // On failure the error is only logged and the screen stays blank.
            Log.e("Error ", e.toString());
        }

    }
}
