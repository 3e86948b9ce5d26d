/*
 * Binds the fragment_auto_logout_new_design layout, exposing its RecyclerView list and its
 * ToolbarNewDesign toolbar as non-null final fields over a LinearLayoutCompat root. inflate parses
 * the layout and delegates to bind, which looks the two children up in a fixed order and builds
 * the binding only when both exist.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentAutoLogoutNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentAutoLogoutNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView list, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoLogoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // so the layout_* attributes on the root element are dropped; use the three-argument overload
    // when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoLogoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_logout_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoLogoutNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only once list was found; if toolbar is missing instead, the exception names
      // R.id.toolbar, because id is reassigned before each lookup.
      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAutoLogoutNewDesignBinding((LinearLayoutCompat) rootView, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
