/*
 * Holds typed references to the RelativeLayout root and ten child views of the
 * activity_l2f_new_design layout, several of them custom classes such as InputNewDesign and
 * ToolbarNewDesign. Inflating goes through bind, which looks up each child by its snake_case id in
 * a fixed order. Only a complete set reaches the private constructor, so no public field is ever
 * null. The first missing id ends binding with a NullPointerException carrying that id's resource
 * name, and later ids are not checked.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class ActivityL2fNewDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomMenu;

  /**
   * Typed as plain View, so the lookup accepts any view class the layout places under
   * bottom_menu_divider.
   */
  @NonNull
  public final View bottomMenuDivider;

  @NonNull
  public final Button closeButton;

  /**
   * codeField and linkField share the InputNewDesign type and differ only by the id bind uses for
   * each.
   */
  @NonNull
  public final InputNewDesign codeField;

  @NonNull
  public final InputNewDesign linkField;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageButtonNewDesign shareButton;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final ToolbarNewDesign toolbar;

  /**
   * Parameters follow the field order exactly. Since several share a type, swapping two in the
   * bind call would still compile but bind the wrong views.
   */
  private ActivityL2fNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomMenu, @NonNull View bottomMenuDivider,
      @NonNull Button closeButton, @NonNull InputNewDesign codeField,
      @NonNull InputNewDesign linkField, @NonNull Button publishButton,
      @NonNull NestedScrollView scrollView, @NonNull ImageButtonNewDesign shareButton,
      @NonNull TextView textViewInfo, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.bottomMenuDivider = bottomMenuDivider;
    this.closeButton = closeButton;
    this.codeField = codeField;
    this.linkField = linkField;
    this.publishButton = publishButton;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.textViewInfo = textViewInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityL2fNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then calls addView when attachToParent is true, so a null parent is
   * allowed only with attachToParent false.
   */
  @NonNull
  public static ActivityL2fNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_l2f_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityL2fNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // When several ids are missing, only the first in this sequence, starting with bottom_menu, is
    // reported.
    missingId: {
      id = R.id.bottom_menu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_divider;
      View bottomMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuDivider == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_field;
      InputNewDesign codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.link_field;
      InputNewDesign linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButtonNewDesign shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has this id. If it is not a ToolbarNewDesign, the
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout passes every lookup and
      // then throws ClassCastException here.
      return new ActivityL2fNewDesignBinding((RelativeLayout) rootView, bottomMenu,
          bottomMenuDivider, closeButton, codeField, linkField, publishButton, scrollView,
          shareButton, textViewInfo, toolbar);
    }
    // id holds the last id tried, which is the one that failed, and its resource name makes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
