/*
 * Holds references to the views of the new_design_custom_dialog layout, which has a CardView root,
 * a title, a message, positive and negative buttons, a divider and a buttons container. Both
 * inflate overloads build the layout and pass it to bind. bind looks up each child by id and stops
 * with a NullPointerException naming the first id it cannot find.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class NewDesignCustomDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, and only after all six child lookups have
   * succeeded.
   */
  private NewDesignCustomDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView message,
      @NonNull Button negativeButton, @NonNull View notNowButtonDivider,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only so it can build layout params and never attaches the view
   * itself; the view is added with addView only when attachToParent is true, and is then bound.
   */
  @NonNull
  public static NewDesignCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonUsesLayoutIds.new_design_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is assigned before each search, so after a break it names
   * the view that failed; if message is absent, for example, buttons_container was found and id
   * still holds CommonUsesViewIds.message.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static NewDesignCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = CommonUsesViewIds.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = CommonUsesViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = CommonUsesViewIds.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.not_now_button_divider;
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = CommonUsesViewIds.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast to CardView, so the layout's root must be a CardView or this
      // throws ClassCastException.
      return new NewDesignCustomDialogBinding((CardView) rootView, buttonsContainer, message,
          negativeButton, notNowButtonDivider, positiveButton, title);
    }
    // Reached only through a break, and turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
