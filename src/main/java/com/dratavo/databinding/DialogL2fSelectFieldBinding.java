/*
 * Binds the field-selection dialog layout, whose LinearLayout root holds one list, rvItems.
 * inflate creates the view tree and calls bind, which looks up that list and returns a binding
 * with it and the root. If the list is absent, bind throws a NullPointerException with its
 * resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class DialogL2fSelectFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  private DialogL2fSelectFieldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogL2fSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogL2fSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters during inflation; attaching is a separate
    // step done when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_l2f_select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogL2fSelectFieldBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing, it is reported by its ID.
    int id;
    // With one lookup, id can only hold R.id.rvItems when the break is taken.
    missingId: {
      id = R.id.rvItems;
      // The lookup's generic type comes from this variable, so a view with ID rvItems that is not
      // a RecyclerView fails with ClassCastException.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, R.id.rvItems);
      if (rvItems == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root class throws ClassCastException here.
      return new DialogL2fSelectFieldBinding((LinearLayout) rootView, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
