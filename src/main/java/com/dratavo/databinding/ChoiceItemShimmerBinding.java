/*
 * Binds the choice_item_shimmer layout, a LinearLayout with two TextViews under the ids
 * choice_icon and text. inflate produces the views and bind finds both. If either is absent, bind
 * throws a NullPointerException naming the first id not found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ChoiceItemShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as TextView, although choice_item reads the same choice_icon id as an ImageView.
   * The lookup result is cast to TextView on assignment, so changing the view class in this layout
   * means changing this field too.
   */
  @NonNull
  public final TextView choiceIcon;

  @NonNull
  public final TextView text;

  private ChoiceItemShimmerBinding(@NonNull LinearLayout rootView, @NonNull TextView choiceIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemShimmerBinding bind(@NonNull View rootView) {
    int id;
    // choice_icon is checked first, so if both views are missing the message names choice_icon and
    // text is never searched.
    missingId: {
      id = R.id.choice_icon;
      TextView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ChoiceItemShimmerBinding((LinearLayout) rootView, choiceIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
