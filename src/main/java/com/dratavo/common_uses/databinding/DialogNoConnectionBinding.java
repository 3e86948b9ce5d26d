/*
 * Gives typed access to a text view and an image view under a LinearLayout root. inflate builds
 * the tree from CommonUsesLayoutIds.dialogNoConnection and hands it to bind. bind resolves both
 * children and throws if either is missing.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTextview;

  @NonNull
  public final ImageView loadingIndicator;

  private DialogNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTextview, @NonNull ImageView loadingIndicator) {
    this.rootView = rootView;
    this.dialogTextview = dialogTextview;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false so the call returns the new root,
    // not parent. Attaching, if asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(CommonUsesLayoutIds.dialogNoConnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the id is recorded first. If dialogTextview is found but
    // loadingIndicator is not, the break leaves id equal to CommonUsesViewIds.loadingIndicator,
    // and that name appears in the message.
    missingId: {
      id = CommonUsesViewIds.dialogTextview;
      TextView dialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextview == null) {
        break missingId;
      }

      id = CommonUsesViewIds.loadingIndicator;
      ImageView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new DialogNoConnectionBinding((LinearLayout) rootView, dialogTextview,
          loadingIndicator);
    }
    // The exception is thrown only after every earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
