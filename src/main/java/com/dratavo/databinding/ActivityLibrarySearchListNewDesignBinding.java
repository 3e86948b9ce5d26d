/*
 * Holds the LinearLayout root, a RecyclerView and a TextView from the
 * activity_library_search_list_new_design layout. The inflate methods build the tree and pass it
 * to bind, which requires both children and constructs the binding only when both are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityLibrarySearchListNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewResult;

  private ActivityLibrarySearchListNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewResult = textViewResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibrarySearchListNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibrarySearchListNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_library_search_list_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibrarySearchListNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // recyclerView is checked before textViewResult, so if both are missing the message names
    // recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewResult;
      TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root cast to LinearLayout can
      // still throw ClassCastException.
      return new ActivityLibrarySearchListNewDesignBinding((LinearLayout) rootView, recyclerView,
          textViewResult);
    }
    // Turns the failed numeric id into its resource name, such as one ending in id/textViewResult,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
