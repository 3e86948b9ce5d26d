/*
 * Holds typed references to the views of a message dialog under a LinearLayout root: a title, a
 * message, an image, a container with two text-view buttons, and a divider. Both inflate overloads
 * build the tree from CommonUsesLayoutIds.newCustomDialog and call bind. bind resolves all seven
 * children in declaration order and creates the binding only if every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. Fields are final and set once by the
 * private constructor.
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

public final class NewCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  /**
   * Typed as TextView, not Button, so any TextView subclass with this id satisfies bind.
   */
  @NonNull
  public final TextView negativeButton;

  /**
   * Typed as plain View, so any view class with this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  private NewCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView image, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull View notNowButtonDivider,
      @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no parent-based layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than parent. Attaching is done by
    // hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(CommonUsesLayoutIds.newCustomDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so after a break id names the earliest missing child. If
    // buttonsContainer, image and message exist but negativeButton does not, id is
    // CommonUsesViewIds.negativeButton and the three later views go unchecked.
    missingId: {
      id = CommonUsesViewIds.buttonsContainer;
      // The search covers views below rootView, not rootView itself, and returns null when the id
      // is absent.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = CommonUsesViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = CommonUsesViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = CommonUsesViewIds.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.notNowButtonDivider;
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = CommonUsesViewIds.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is of
      // another class.
      return new NewCustomDialogBinding((LinearLayout) rootView, buttonsContainer, image, message,
          negativeButton, notNowButtonDivider, positiveButton, title);
    }
    // Turns the leftover numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
