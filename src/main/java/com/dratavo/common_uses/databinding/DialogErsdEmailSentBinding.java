/*
 * Binds a confirmation dialog layout: a RelativeLayout root with an image, a title, a subtitle and
 * an okay button. inflate builds the root and passes it to bind. bind finds each child in a fixed
 * order and builds the binding only when all four exist. Otherwise it throws an exception naming
 * the first missing one.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogErsdEmailSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatButton okayButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogErsdEmailSentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatButton okayButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.okayButton = okayButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErsdEmailSentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are checked in the order image, okayButton, subtitle, title. Example: if image and
    // okayButton are found but subtitle is not, id holds the subtitle id, title is skipped, and
    // the message names subtitle.
    missingId: {
      id = CommonUsesViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = CommonUsesViewIds.okay_button;
      AppCompatButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a RelativeLayout; a different root type throws a
      // ClassCastException.
      return new DialogErsdEmailSentBinding((RelativeLayout) rootView, image, okayButton, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogErsdEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErsdEmailSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root layout parameters from parent while returning the
    // root itself. The manual addView below attaches it only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(CommonUsesLayoutIds.dialog_ersd_email_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
