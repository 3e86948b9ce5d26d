/*
 * Binds the enter_url layout, whose root is a LinearLayout, to typed fields for its four child
 * views. The inflate overloads inflate the layout and pass the root to bind. bind requires all
 * four children and throws a NullPointerException naming the first one it cannot find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class EnterUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button submit;

  @NonNull
  public final EditText urlText;

  private EnterUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout contentLayout, @NonNull Button submit, @NonNull EditText urlText) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.submit = submit;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already typed as LinearLayout, narrowing the View type that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static EnterUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; an attachToParent of true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.enter_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterUrlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // Lookups run close, contentLayout, submit, url_text. The break leaves id on the first absent
    // view, so only that one is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.url_text;
      EditText urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a different root type throws
      // ClassCastException even when all four children exist.
      return new EnterUrlBinding((LinearLayout) rootView, close, contentLayout, submit, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
