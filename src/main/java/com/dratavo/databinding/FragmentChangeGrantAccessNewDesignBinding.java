/*
 * Binds the fragment_change_grant_access_new_design layout: a RelativeLayout root holding a
 * FrameLayout button container, a confirm button, a RecyclerView and a toolbar, all handed out as
 * non-null public fields. Instances come either from inflate, which parses the layout and then
 * calls bind, or from bind on an existing root. bind checks the four children in a fixed order and
 * throws on the first one that cannot be found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentChangeGrantAccessNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentChangeGrantAccessNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull Button confirmButton,
      @NonNull RecyclerView recycler, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeGrantAccessNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeGrantAccessNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_grant_access_new_design, parent, false);
    // attachToParent is handled here rather than by the inflater so that the inflated root, not
    // the parent, reaches bind; passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeGrantAccessNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block gives the four lookups one shared failure exit: any break skips the
    // constructor call and lands on the exception code with id set to the view that was just
    // tried.
    missingId: {
      id = R.id.button_container;
      FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new FragmentChangeGrantAccessNewDesignBinding((RelativeLayout) rootView,
          buttonContainer, confirmButton, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
