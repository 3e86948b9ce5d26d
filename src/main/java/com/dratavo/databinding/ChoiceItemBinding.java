/*
 * Binds the choice_item layout, a LinearLayout with an icon ImageView and a title TextView, to
 * typed fields. inflate builds the views and defers to bind. bind requires both children and
 * otherwise throws a NullPointerException carrying the resource name of the missing id.
 */
package com.dratavo.databinding;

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

import com.dratavo.R;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageView here, but the choice_item_shimmer binding reads the same choice_icon id
   * as a TextView, so the type depends on which layout is bound.
   */
  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final TextView choiceTitle;

  private ChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull TextView choiceTitle) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.choiceTitle = choiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params. addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // If choice_icon is missing, the block exits before choice_title is searched, so only the
    // first absent id is ever reported.
    missingId: {
      id = R.id.choice_icon;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.choice_title;
      TextView choiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceTitle == null) {
        break missingId;
      }

      return new ChoiceItemBinding((LinearLayout) rootView, choiceIcon, choiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
