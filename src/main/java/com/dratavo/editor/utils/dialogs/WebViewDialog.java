/*
 * Displays a web page inside a small dialog fragment. The static show method packs the URL into
 * the fragment's arguments and adds the fragment at once. onCreate reads the URL back, and
 * onCreateDialog builds a square WebView, makes it the dialog's whole content and starts loading
 * the page. Because the URL travels in the arguments bundle, a fragment recreated by the system
 * finds it again in onCreate.
 */
package com.dratavo.editor.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

/**
 * Shows a WebView in a dialog.
 */

public class WebViewDialog extends AppCompatDialogFragment {

    private static final String TAG_WEB_VIEW_DIALOG = "web_view_dialog";
    private static final String TAG_URL = "URL";

    private WebView webView;
    private String url;

    public static void show(Activity activity, FragmentManager fragmentManager, String url) {
        // With a null or finishing activity the call returns without creating or showing anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final WebViewDialog dialog = new WebViewDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(TAG_URL, url);
        dialog.setArguments(bundle);
        // showNow commits the transaction synchronously, so the dialog is attached before show
        // returns.
        dialog.showNow(fragmentManager, TAG_WEB_VIEW_DIALOG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment was built through show; the URL is null if show
        // was given null.
        url = getArguments().getString(TAG_URL);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.DrataVoDialogNoTitle);
        webView = provideWebView();
        dialog.setContentView(webView);
        webView.loadUrl(url);
        return dialog;
    }

    private WebView provideWebView() {
        final WebView webView = new WebView(getContext());
        // Width and height both come from one dimension resource in pixels, so the view is square.
        final int size = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_web_view_size);
        webView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return webView;
    }
}
