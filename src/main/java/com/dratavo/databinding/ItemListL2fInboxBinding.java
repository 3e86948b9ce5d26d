/*
 * Gives typed access to the child views of one inflated row layout. Either inflate overload
 * creates the view and passes it to bind. bind looks up twelve child ids in a fixed order and
 * builds the constructor arguments from them. The multiselect_container view is not stored
 * directly but wrapped in its own MultiselectElementBinding. The root is stored twice, as the
 * private rootView and as the public vgRoot. A missing child ends bind with a NullPointerException
 * naming the first id not found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemListL2fInboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RelativeLayout counterContainer;

  @NonNull
  public final TextView counterNew;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout leftElementsContainer;

  @NonNull
  public final ImageView menu;

  /**
   * Holds a nested binding built from the multiselect_container view, not the view itself.
   */
  @NonNull
  public final MultiselectElementBinding multiselectContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final FrameLayout specificElementsContainer;

  /**
   * Same object as rootView, offered as a public field alongside getRoot.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  /**
   * Typed only as View, so using anything beyond View methods needs a cast.
   */
  @NonNull
  public final View viewed;

  private ItemListL2fInboxBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull RelativeLayout counterContainer, @NonNull TextView counterNew,
      @NonNull TextView date, @NonNull ImageView icon, @NonNull RelativeLayout leftElementsContainer,
      @NonNull ImageView menu, @NonNull MultiselectElementBinding multiselectContainer,
      @NonNull TextView name, @NonNull LinearLayout rightSide,
      @NonNull FrameLayout specificElementsContainer, @NonNull RelativeLayout vgRoot,
      @NonNull View viewed) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterContainer = counterContainer;
    this.counterNew = counterNew;
    this.date = date;
    this.icon = icon;
    this.leftElementsContainer = leftElementsContainer;
    this.menu = menu;
    this.multiselectContainer = multiselectContainer;
    this.name = name;
    this.rightSide = rightSide;
    this.specificElementsContainer = specificElementsContainer;
    this.vgRoot = vgRoot;
    this.viewed = viewed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListL2fInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListL2fInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so bind receives the row root and not the parent. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_l2f_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListL2fInboxBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. For
    // example, if date is absent, the lookups stop there and the message names date, not icon or
    // anything later.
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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
      View multiselectContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiselectContainer == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the lookups, so it runs before name,
      // right_side and the remaining ids are checked.
      MultiselectElementBinding binding_multiselectContainer = MultiselectElementBinding.bind(multiselectContainer);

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

      // No lookup is needed because vgRoot is the root itself. If the root is not a
      // RelativeLayout, this cast throws before viewed is checked.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      id = R.id.viewed;
      View viewed = ViewBindings.findChildViewById(rootView, id);
      if (viewed == null) {
        break missingId;
      }

      return new ItemListL2fInboxBinding((RelativeLayout) rootView, counter, counterContainer,
          counterNew, date, icon, leftElementsContainer, menu, binding_multiselectContainer, name,
          rightSide, specificElementsContainer, vgRoot, viewed);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
