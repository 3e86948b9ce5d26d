/*
 * Binds the activity_ersd layout, rooted at a RelativeLayout, to six typed view fields: two
 * layouts, two text inputs, a button and a WebView. inflate builds the view tree, and bind
 * resolves each field by id in declaration order. If a view is absent, bind throws a
 * NullPointerException naming it rather than returning a binding with null fields.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityErsdBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout doneLayout;

  public final EditText emailEdittext;

  public final EditText etFix;

  public final RelativeLayout nameLayout;

  public final Button sendButton;

  public final WebView webview;

  /**
   * Only bind calls this, after confirming each argument is non-null, so the public fields never
   * hold null.
   */
  private ActivityErsdBinding(RelativeLayout rootView, LinearLayout doneLayout,
      EditText emailEdittext, EditText etFix,
      RelativeLayout nameLayout, Button sendButton, WebView webview) {
    this.rootView = rootView;
    this.doneLayout = doneLayout;
    this.emailEdittext = emailEdittext;
    this.etFix = etFix;
    this.nameLayout = nameLayout;
    this.sendButton = sendButton;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityErsdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityErsdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching is a
    // separate step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ersd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityErsdBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The six lookups run in the order doneLayout, email_edittext, etFix, name_layout,
    // send_button, webview. The first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.doneLayout;
      LinearLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.email_edittext;
      EditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.etFix;
      EditText etFix = ViewBindings.findChildViewById(rootView, id);
      if (etFix == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the bound view to be this layout's root type, or
      // ClassCastException is thrown.
      return new ActivityErsdBinding((RelativeLayout) rootView, doneLayout, emailEdittext, etFix,
          nameLayout, sendButton, webview);
    }
    // Reached only through a break. The numeric id is converted to its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
