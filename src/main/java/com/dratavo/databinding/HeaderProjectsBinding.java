/*
 * Binds the header_projects layout, whose LinearLayout root holds three TextViews, and exposes
 * them as fields. inflate creates the view, optionally attaches it, then hands it to bind, which
 * resolves the children and builds the instance.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class HeaderProjectsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Null when the layout has no counter view, so callers must check it before use.
   */
  public final TextView counter;

  public final TextView text;

  public final TextView text1;

  private HeaderProjectsBinding(LinearLayout rootView, TextView counter,
      TextView text, TextView text1) {
    this.rootView = rootView;
    this.counter = counter;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderProjectsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderProjectsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderProjectsBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    // The counter view is optional and may be null.
    int id;
    missingId: {
      // This lookup neither sets id nor breaks out, so a missing counter never reaches the error
      // path and the field is simply left null.
      TextView counter = ViewBindings.findChildViewById(rootView, R.id.counter);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new HeaderProjectsBinding((LinearLayout) rootView, counter, text, text1);
    }
    // Names the text or text1 ID, whichever lookup failed first; text is tried before text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
