/*
 * Binds the activity_red_toolbar_new_design layout: a FrameLayout root and twelve children of
 * app-bar, toolbar, scrolling, refresh, menu and bottom-action types. bind looks up the twelve
 * children by id in a fixed order. It also records the root itself as redActivityRoot, so the
 * binding exposes the root both through getRoot and through that field. Lookup stops at the first
 * absent id and throws a NullPointerException that carries its resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvizo.menu.AnimatedMenu;
import com.ixvizo.ui_elements.BottomActionsMenuNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class ActivityRedToolbarNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayoutCompat bottomActionsContainer;

  @NonNull
  public final BottomActionsMenuNewDesign bottomActionsMenu;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView dataSizeCounter;

  /**
   * Typed as plain View, so any view class at expandedImage satisfies the lookup.
   */
  @NonNull
  public final View expandedImage;

  @NonNull
  public final AnimatedMenu menuDrawer;

  /**
   * Not a separate child: bind sets this to the root view itself, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout redActivityRoot;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarNewDesign toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Private; instances come only from bind, which passes the root twice, once as rootView and once
   * as redActivityRoot.
   */
  private ActivityRedToolbarNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayoutCompat bottomActionsContainer,
      @NonNull BottomActionsMenuNewDesign bottomActionsMenu, @NonNull NestedScrollView container,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView dataSizeCounter,
      @NonNull View expandedImage, @NonNull AnimatedMenu menuDrawer,
      @NonNull FrameLayout redActivityRoot, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ToolbarNewDesign toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomActionsContainer = bottomActionsContainer;
    this.bottomActionsMenu = bottomActionsMenu;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.dataSizeCounter = dataSizeCounter;
    this.expandedImage = expandedImage;
    this.menuDrawer = menuDrawer;
    this.redActivityRoot = redActivityRoot;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedToolbarNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back standalone, without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedToolbarNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; calling with attachToParent true and a null parent ends
    // in NullPointerException there.
    View root = inflater.inflate(R.layout.activity_red_toolbar_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedToolbarNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
    // failed. For instance, a missing data_size_counter leaves id equal to R.id.data_size_counter.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_actions_container;
      LinearLayoutCompat bottomActionsContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_actions_container);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_actions_menu;
      BottomActionsMenuNewDesign bottomActionsMenu = ViewBindings.findChildViewById(rootView, R.id.bottom_actions_menu);
      if (bottomActionsMenu == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.data_size_counter;
      TextView dataSizeCounter = ViewBindings.findChildViewById(rootView, R.id.data_size_counter);
      if (dataSizeCounter == null) {
        break missingId;
      }

      id = R.id.expandedImage;
      View expandedImage = ViewBindings.findChildViewById(rootView, R.id.expandedImage);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.menu_drawer;
      AnimatedMenu menuDrawer = ViewBindings.findChildViewById(rootView, R.id.menu_drawer);
      if (menuDrawer == null) {
        break missingId;
      }

      // This cast sits mid-sequence, after menu_drawer was found and before swipe_container is
      // checked, so a root that is not a FrameLayout throws ClassCastException here. No id is
      // assigned because no lookup happens at this step.
      FrameLayout redActivityRoot = (FrameLayout) rootView;

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipe_container);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view at toolbar that is not a ToolbarNewDesign throws ClassCastException at this
      // assignment instead of breaking out.
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast to redActivityRoot above
      // already succeeded.
      return new ActivityRedToolbarNewDesignBinding((FrameLayout) rootView, appBar,
          bottomActionsContainer, bottomActionsMenu, container, coordinatorLayout, dataSizeCounter,
          expandedImage, menuDrawer, redActivityRoot, swipeContainer, toolbar, toolbarLayout,
          topLayout);
    }
    // Resources.getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
