/*
 * Binds the menu screen layout with header and footer containers, a RecyclerView list and an inner
 * menu container under a LinearLayoutCompat root. The inflate overloads load the layout and route
 * to bind, which looks up the four children in a fixed order: footer, header, list, then menu
 * container. An instance is built only if all four resolve, so a holder can use every field
 * without null checks. The first failed lookup ends the search with a NullPointerException naming
 * that id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AnimatedMenuNewDesignNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout animatedMenuFooterContainer;

  @NonNull
  public final FrameLayout animatedMenuHeaderContainer;

  @NonNull
  public final RecyclerView animatedMenuList;

  /**
   * Found among the root's children by id, so it is a different view from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayoutCompat menuContainer;

  private AnimatedMenuNewDesignNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout animatedMenuFooterContainer,
      @NonNull FrameLayout animatedMenuHeaderContainer,
      @NonNull RecyclerView animatedMenuList,
      @NonNull LinearLayoutCompat menuContainer) {
    this.rootView = rootView;
    this.animatedMenuFooterContainer = animatedMenuFooterContainer;
    this.animatedMenuHeaderContainer = animatedMenuHeaderContainer;
    this.animatedMenuList = animatedMenuList;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedMenuNewDesignNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only for layout parameters; attaching is done afterwards by
   * addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static AnimatedMenuNewDesignNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animated_menu_new_design_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedMenuNewDesignNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order decides which id is reported: with both header and list missing, the break happens at
    // the header, so the message names animated_menu_header_container.
    missingId: {
      id = R.id.animated_menu_footer_container;
      FrameLayout animatedMenuFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (animatedMenuFooterContainer == null) {
        break missingId;
      }

      id = R.id.animated_menu_header_container;
      FrameLayout animatedMenuHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (animatedMenuHeaderContainer == null) {
        break missingId;
      }

      id = R.id.animated_menu_list;
      RecyclerView animatedMenuList = ViewBindings.findChildViewById(rootView, id);
      if (animatedMenuList == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayoutCompat menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      return new AnimatedMenuNewDesignNewDesignBinding((LinearLayoutCompat) rootView,
          animatedMenuFooterContainer, animatedMenuHeaderContainer, animatedMenuList,
          menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
