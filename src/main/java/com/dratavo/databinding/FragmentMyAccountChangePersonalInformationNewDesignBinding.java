/*
 * Binds the fragment_my_account_change_personal_information_new_design layout to six required
 * child views. Their types are FrameLayout, Button, View, InputNewDesign, RecyclerView and
 * ToolbarNewDesign. inflate builds the tree and calls bind, which finds each view by id in that
 * order. It either returns the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountChangePersonalInformationNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final InputNewDesign input;

  /**
   * Stored as found. No adapter or layout manager is set here, so the caller has to supply them
   * before it can show items.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentMyAccountChangePersonalInformationNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull Button confirmButton, @NonNull View divider,
      @NonNull InputNewDesign input, @NonNull RecyclerView recycler,
      @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.input = input;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountChangePersonalInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountChangePersonalInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_my_account_change_personal_information_new_design, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountChangePersonalInformationNewDesignBinding bind(
      @NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id naming the view that was not found,
    // then falls through to the throw.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input;
      InputNewDesign input = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMyAccountChangePersonalInformationNewDesignBinding(
          (LinearLayout) rootView, buttonContainer, confirmButton, divider, input, recycler,
          toolbar);
    }
    // For example, if button_container, confirm_button and divider were found but input was not,
    // id here is R.id.input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
