/*
 * Binds the activity_projects layout, whose LinearLayout root contains a RelativeLayout, a
 * DrawerLayout, a FrameLayout, a RightMenuView and two included sub-layouts. bind resolves the
 * plain children by id. For the two included blocks, it finds each block's root view and passes it
 * to that block's own binding class, storing the nested binding rather than the raw view. The
 * first missing id ends the search with a NullPointerException that names it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dalreza.right_menu.RightMenuView;

public final class ActivityProjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included bottom_panel block, so its children are reached
   * through this object rather than as a single view.
   */
  @NonNull
  public final PanelBottomMydocsBinding bottomPanel;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout3;

  @NonNull
  public final IncludeFabBinding includeFabContainer;

  @NonNull
  public final FrameLayout projectsFragmentContainer;

  @NonNull
  public final RightMenuView v3RightMenu;

  private ActivityProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull PanelBottomMydocsBinding bottomPanel, @NonNull RelativeLayout contentFrame,
      @NonNull DrawerLayout drawerLayout3, @NonNull IncludeFabBinding includeFabContainer,
      @NonNull FrameLayout projectsFragmentContainer, @NonNull RightMenuView v3RightMenu) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.contentFrame = contentFrame;
    this.drawerLayout3 = drawerLayout3;
    this.includeFabContainer = includeFabContainer;
    this.projectsFragmentContainer = projectsFragmentContainer;
    this.v3RightMenu = v3RightMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach the root; addView below attaches it instead and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_panel;
      // Found as a plain View; the null check keeps null from reaching the nested bind call below.
      View bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
      if (bottomPanel == null) {
        break missingId;
      }
      // The nested binding is built before content_frame is looked up, so it is created even when
      // a later lookup here fails and the whole call throws.
      PanelBottomMydocsBinding binding_bottomPanel = PanelBottomMydocsBinding.bind(bottomPanel);

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawer_layout3;
      DrawerLayout drawerLayout3 = ViewBindings.findChildViewById(rootView, R.id.drawer_layout3);
      if (drawerLayout3 == null) {
        break missingId;
      }

      id = R.id.include_fab_container;
      View includeFabContainer = ViewBindings.findChildViewById(rootView, R.id.include_fab_container);
      if (includeFabContainer == null) {
        break missingId;
      }
      // Same pattern as bottom_panel: the include_fab_container view becomes an IncludeFabBinding
      // before projects_fragment_container is checked.
      IncludeFabBinding binding_includeFabContainer = IncludeFabBinding.bind(includeFabContainer);

      id = R.id.projects_fragment_container;
      FrameLayout projectsFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.projects_fragment_container);
      if (projectsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.v3_right_menu;
      RightMenuView v3RightMenu = ViewBindings.findChildViewById(rootView, R.id.v3_right_menu);
      if (v3RightMenu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups; a root of another type throws
      // ClassCastException.
      return new ActivityProjectsBinding((LinearLayout) rootView, binding_bottomPanel, contentFrame,
          drawerLayout3, binding_includeFabContainer, projectsFragmentContainer, v3RightMenu);
    }
    // The message uses the resource name of the id assigned last. A missing drawer_layout3 reports
    // that name, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
