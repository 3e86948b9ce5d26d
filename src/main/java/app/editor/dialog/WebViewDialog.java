/*
 * Shows a web page in a square, themed dialog. show packs the URL into the arguments, onCreate
 * reads it back, and onCreateDialog builds a WebView, makes it the dialog's content and starts
 * loading.
 */
package app.editor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources2.DrawableIds;
import app.resources2.TextIds;

public class WebViewDialog extends AppCompatDialogFragment {

    private WebView webView;
    private String url;

    /**
     * Does nothing for a missing or finishing activity; showNow attaches the dialog synchronously
     * under the tag web_view_dialog.
     */
    public static void show(final Activity activity, FragmentManager fragmentManager, String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Bundle args = new Bundle();
        args.putString("URL", url);
        WebViewDialog webViewDialog = new WebViewDialog();
        webViewDialog.setArguments(args);
        webViewDialog.showNow(fragmentManager, "web_view_dialog");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Arguments are assumed present, so instances should come from show.
        url = args.getString("URL");
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new AppCompatDialog(getActivity(), TextIds.textThree);
        webView = createWebView();
        dialog.setContentView(webView);
        webView.loadUrl(url);
        return dialog;
    }

    private WebView createWebView() {
        WebView webView = new WebView(getContext());
        // Width and height both use the same dimension resource, which makes the view square.
        int finalWidth = getContext().getResources().getDimensionPixelSize(DrawableIds.drawableOne);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(finalWidth, finalWidth);
        webView.setLayoutParams(params);
        return webView;
    }

}
