/*
 * Gives typed access to the child views of one inflated row layout. Either inflate overload
 * creates the view and passes it to bind. bind looks up twelve child ids in a fixed order and
 * wraps the multiselect_container view in a nested MultiselectElementBinding. It then casts the
 * root to RelativeLayout for the private constructor. dot and icon are typed as TextView in this
 * layout, so callers set their text rather than an image. The first missing child ends bind with a
 * NullPointerException naming its id.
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

public final class ItemListProjects3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView fakeMargin;

  /**
   * A TextView, unlike templateIcon and menu, which are ImageViews, so it takes text calls, not
   * image calls.
   */
  @NonNull
  public final TextView icon;

  @NonNull
  public final LinearLayout iconContainer;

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
  public final ImageView templateIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Private, so every instance comes from bind with all twelve references already found.
   */
  private ItemListProjects3Binding(@NonNull RelativeLayout rootView, @NonNull TextView dot,
      @NonNull TextView fakeMargin, @NonNull TextView icon, @NonNull LinearLayout iconContainer,
      @NonNull RelativeLayout leftElementsContainer, @NonNull ImageView menu,
      @NonNull MultiselectElementBinding multiselectContainer,
      @NonNull FrameLayout specificElementsContainer, @NonNull ImageView templateIcon,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.dot = dot;
    this.fakeMargin = fakeMargin;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.leftElementsContainer = leftElementsContainer;
    this.menu = menu;
    this.multiselectContainer = multiselectContainer;
    this.specificElementsContainer = specificElementsContainer;
    this.templateIcon = templateIcon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProjects3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProjects3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so bind gets the row root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list_projects_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProjects3Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break reports the first missing view in this order. For
    // example, if fakeMargin is absent, the lookups stop there and the message names fakeMargin,
    // even when text3 is missing too.
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.fakeMargin;
      TextView fakeMargin = ViewBindings.findChildViewById(rootView, id);
      if (fakeMargin == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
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
      // Built as soon as its view is found, before specific_elements_container, templateIcon and
      // the text views are checked.
      MultiselectElementBinding binding_multiselectContainer = MultiselectElementBinding.bind(multiselectContainer);

      id = R.id.specific_elements_container;
      FrameLayout specificElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specificElementsContainer == null) {
        break missingId;
      }

      id = R.id.templateIcon;
      ImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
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

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new ItemListProjects3Binding((RelativeLayout) rootView, dot, fakeMargin, icon,
          iconContainer, leftElementsContainer, menu, binding_multiselectContainer,
          specificElementsContainer, templateIcon, text1, text2, text3);
    }
    // Translates the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
