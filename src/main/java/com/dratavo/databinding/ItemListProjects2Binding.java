/*
 * Gives typed access to the child views of one inflated row layout. Either inflate overload
 * creates the view and passes it to bind. bind looks up nine child ids in a fixed order and wraps
 * the multiselect_container view in a nested MultiselectElementBinding. It then casts the root to
 * RelativeLayout for the private constructor. The first missing child ends bind with a
 * NullPointerException that names its id.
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

public final class ItemListProjects2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout leftElementsContainer;

  @NonNull
  public final ImageView menu;

  /**
   * A nested binding over the multiselect_container view, not the view itself.
   */
  @NonNull
  public final MultiselectElementBinding multiselectContainer;

  @NonNull
  public final FrameLayout specificElementsContainer;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Private, so every instance comes from bind with all nine references already found.
   */
  private ItemListProjects2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView dot,
      @NonNull ImageView icon, @NonNull RelativeLayout leftElementsContainer,
      @NonNull ImageView menu, @NonNull MultiselectElementBinding multiselectContainer,
      @NonNull FrameLayout specificElementsContainer, @NonNull LinearLayout tagsContainer,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.dot = dot;
    this.icon = icon;
    this.leftElementsContainer = leftElementsContainer;
    this.menu = menu;
    this.multiselectContainer = multiselectContainer;
    this.specificElementsContainer = specificElementsContainer;
    this.tagsContainer = tagsContainer;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProjects2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProjects2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the row and not the parent. addView then attaches it
    // on request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_projects_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProjects2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step records its id first, so a break reports the first missing view in this order. For
    // example, with dot and icon present but left_elements_container absent, the message names
    // left_elements_container and menu is never looked up.
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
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
      // Built right after its view is found, before specific_elements_container and the later ids
      // are checked.
      MultiselectElementBinding binding_multiselectContainer = MultiselectElementBinding.bind(multiselectContainer);

      id = R.id.specific_elements_container;
      FrameLayout specificElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specificElementsContainer == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root throws a ClassCastException only
      // after every child was found.
      return new ItemListProjects2Binding((RelativeLayout) rootView, dot, icon, leftElementsContainer,
          menu, binding_multiselectContainer, specificElementsContainer, tagsContainer, text1,
          text2);
    }
    // The id's package:type/entry name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
