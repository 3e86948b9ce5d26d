/*
 * Opens a web page in an in-app WebView. The static builders pack the URL, an optional title and
 * two flags into an intent, and onCreate reads them back. It sets the title, turns on JavaScript
 * and, for support pages, DOM storage, then loads the URL or restores the saved WebView state.
 * Back presses step through the WebView's history before leaving, the WebView's state is saved
 * with the activity, and the view is destroyed with it.
 */
package com.dratavo.editor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;

/**
 * In-app browser for support, help, web search and the web editor. It opens the page named by the
 * intent, titles itself with the given title and keeps links inside its own WebView.
 */
public class WebSiteActivity extends AppCompatActivity {
    public static final String PAGE_URL_KEY = "page_url";
    public static final String TITLE_KEY = "ab_title";
    public static final String LOCAL_STORAGE_ENABLED_KEY = "local_storage_enabled_key";
    public static final String IS_SUPPORT_KEY = "is_support_key";
    public static final String IS_SEARCH_KEY = "is_search_key";

    private WebView webView;

    public static Intent newIntent(Context context, String url, String title, boolean isSupport) {
        Intent intent = new Intent(context, WebSiteActivity.class);
        intent.putExtra(PAGE_URL_KEY, url);
        // An empty or null title is left out, so onCreate keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(TITLE_KEY, title);
        }
        // Support pages keep their session in the page's local storage.
        intent.putExtra(LOCAL_STORAGE_ENABLED_KEY, isSupport);
        intent.putExtra(IS_SUPPORT_KEY, isSupport);
        return intent;
    }

    /**
     * A plain page: no local storage and not marked as a support page.
     */
    public static Intent createIntent(Context context, String url, String title) {
        return newIntent(context, url, title, false);
    }

    /**
     * Same as createIntent. Being static with three parameters, it does not replace the activity's
     * own no-argument getIntent that onCreate calls.
     */
    public static Intent getIntent(Context context, String url, String title) {
        return createIntent(context, url, title);
    }

    /**
     * A plain page intent with the search flag added on top.
     */
    public static Intent newSearchIntent(Context context, String url, String title) {
        return createIntent(context, url, title).putExtra(IS_SEARCH_KEY, true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        View back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage stays off when the extra is missing.
        settings.setDomStorageEnabled(intent.getBooleanExtra(LOCAL_STORAGE_ENABLED_KEY, false));
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());

        // After recreation the saved history and page are restored, and the URL extra is not
        // loaded again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String url = intent.getStringExtra(PAGE_URL_KEY);
            // Without a URL there is nothing to show, so the screen closes; the return keeps
            // loadUrl from running with an empty URL.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Steps back through the pages opened inside the browser before leaving it.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources go with the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
