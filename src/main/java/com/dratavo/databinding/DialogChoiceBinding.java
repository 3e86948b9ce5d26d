/*
 * Binds the choice dialog layout, holding a header text, a nested scroll view, a main list, a
 * shimmer layout with its own list, and a root LinearLayout region. Both inflate overloads end in
 * bind, which can also be called on an existing view tree. bind fills six final fields in a fixed
 * order and stops at the first absent one. The root is kept privately and exposed through getRoot
 * as a RelativeLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class DialogChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formActionFragmentRoot;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView shimmerRecycler;

  @NonNull
  public final AppCompatTextView tvHeader;

  private DialogChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout formActionFragmentRoot, @NonNull RecyclerView mainRecycler,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull RecyclerView shimmerRecycler, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.formActionFragmentRoot = formActionFragmentRoot;
    this.mainRecycler = mainRecycler;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.shimmerRecycler = shimmerRecycler;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters at this step; attaching happens separately
    // below, so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block bypasses the constructor call, leaving id set to the ID
    // of the lookup that returned null.
    missingId: {
      id = R.id.form_action_fragment_root;
      // findChildViewById is generic and its result type comes from this variable, so a view with
      // this ID but of another class causes a ClassCastException here instead of a null.
      LinearLayout formActionFragmentRoot = ViewBindings.findChildViewById(rootView, R.id.form_action_fragment_root);
      if (formActionFragmentRoot == null) {
        break missingId;
      }

      id = R.id.main_recycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, R.id.main_recycler);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The shimmer lookup comes before shimmer_recycler, so if both are absent the reported ID is
      // shimmer.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_recycler;
      RecyclerView shimmerRecycler = ViewBindings.findChildViewById(rootView, R.id.shimmer_recycler);
      if (shimmerRecycler == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null; the root must also be a
      // RelativeLayout or the cast throws ClassCastException.
      return new DialogChoiceBinding((RelativeLayout) rootView, formActionFragmentRoot, mainRecycler,
          scrollView, shimmer, shimmerRecycler, tvHeader);
    }
    // The resource name is looked up only on the failure path, where id holds the last ID tried;
    // for example a missing header gives a name ending in id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
