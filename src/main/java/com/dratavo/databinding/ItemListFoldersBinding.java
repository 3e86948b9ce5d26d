/*
 * Gives typed access to the child views of one inflated row layout, so callers do not repeat id
 * lookups. Either inflate overload creates the view from its layout resource and passes it to
 * bind. bind looks up ten child ids in a fixed order, casts the root to RelativeLayout and hands
 * everything to the private constructor. The object only holds final references and does nothing
 * to the views itself. A missing child stops bind with a NullPointerException naming that id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemListFoldersBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, while the child views are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RelativeLayout counterContainer;

  @NonNull
  public final TextView counterNew;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout leftElementsContainer;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageButton multiselectContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final FrameLayout specificElementsContainer;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ItemListFoldersBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull RelativeLayout counterContainer, @NonNull TextView counterNew,
      @NonNull ImageView icon, @NonNull RelativeLayout leftElementsContainer,
      @NonNull ImageView menu, @NonNull ImageButton multiselectContainer, @NonNull TextView name,
      @NonNull LinearLayout rightSide, @NonNull FrameLayout specificElementsContainer) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterContainer = counterContainer;
    this.counterNew = counterNew;
    this.icon = icon;
    this.leftElementsContainer = leftElementsContainer;
    this.menu = menu;
    this.multiselectContainer = multiselectContainer;
    this.name = name;
    this.rightSide = rightSide;
    this.specificElementsContainer = specificElementsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached, so inflate returns the row itself and not the parent,
    // while passing parent still lets the inflater build layout params for it. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFoldersBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if counter and counter_container exist but counter_new does not, the
    // message names counter_new and no later id is checked.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_container;
      RelativeLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.counter_new;
      TextView counterNew = ViewBindings.findChildViewById(rootView, id);
      if (counterNew == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_elements_container;
      RelativeLayout leftElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftElementsContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.multiselect_container;
      ImageButton multiselectContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiselectContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_side;
      LinearLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.specific_elements_container;
      FrameLayout specificElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specificElementsContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type shows up here
      // as a ClassCastException rather than as a missing-id error.
      return new ItemListFoldersBinding((RelativeLayout) rootView, counter, counterContainer,
          counterNew, icon, leftElementsContainer, menu, multiselectContainer, name, rightSide,
          specificElementsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
