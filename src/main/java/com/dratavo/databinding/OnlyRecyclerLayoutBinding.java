/*
 * Wraps the only_recycler_layout view tree: a RelativeLayout root holding one required
 * RecyclerView. Both inflate overloads end in bind. bind looks the list up once and throws if it
 * is absent, so a returned object always has both references set.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OnlyRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  private OnlyRecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets a failed lookup jump past the constructor to the shared throw below.
   * The cast throws ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static OnlyRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }

      return new OnlyRecyclerLayoutBinding((RelativeLayout) rootView, list);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnlyRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlyRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the parent is passed with attachToRoot false, the root still gets layout params
    // generated from that parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.only_recycler_layout, parent, false);
    if (attachToParent) {
      // parent is nullable, so a call with attachToParent true and a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
