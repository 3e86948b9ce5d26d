package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.dratavo.R;

/**
 * Holds the views of include_fab: the floating add button and the label of the first-time add
 * button, both required, under a FrameLayout root.
 */
public final class IncludeFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fabFirsttimeTextview;

  private IncludeFabBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull TextView fabFirsttimeTextview) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabFirsttimeTextview = fabFirsttimeTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.include_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFabBinding bind(@NonNull View rootView) {
    int id;
    // The first view missing stops the lookups, and the message names only that one.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_firsttime_textview;
      TextView fabFirsttimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (fabFirsttimeTextview == null) {
        break missingId;
      }

      // An include passes the view found under its own id, which is the root of this layout.
      return new IncludeFabBinding((FrameLayout) rootView, fab, fabFirsttimeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
