/*
 * Binds the help_port layout: a RelativeLayout root holding two buttons, a LinearLayout, a
 * ScrollView and a WebView, kept as public final fields. Callers either inflate it through one of
 * the inflate overloads or pass an existing view to bind. Both paths end in bind, which throws an
 * exception rather than return a partly filled binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class HelpPortBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final LinearLayout linearLayout2;

  public final ScrollView scrollView;

  public final WebView webview;

  private HelpPortBinding(RelativeLayout rootView, Button btnCancel,
      Button btnOk, LinearLayout linearLayout2, ScrollView scrollView,
      WebView webview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.linearLayout2 = linearLayout2;
    this.scrollView = scrollView;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root returned by getRoot is left
   * detached.
   */
  public static HelpPortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpPortBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is the layout root, not parent, because attachToRoot is false here. It is
    // attached by addView only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.help_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelpPortBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new HelpPortBinding((RelativeLayout) rootView, btnCancel, btnOk, linearLayout2,
          scrollView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
