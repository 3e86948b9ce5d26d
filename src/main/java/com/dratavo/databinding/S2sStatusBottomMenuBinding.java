/*
 * Binds the bottom menu layout with its apply and save buttons. inflate builds the view tree from
 * R.layout.s2s_status_bottom_menu and passes its root to bind, which finds each required child,
 * checks that it exists, and wraps everything in one object. The root view also serves as
 * btnsContainer. If any required child is missing, bind throws before any object is built.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sStatusBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final Button save;

  private S2sStatusBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull LinearLayout btnsContainer, @NonNull Button save) {
    this.rootView = rootView;
    this.apply = apply;
    this.btnsContainer = btnsContainer;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout parameters and
    // returns the inflated view itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.s2s_status_bottom_menu, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // naming that view for the error message below.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // There is no lookup here: the root itself, cast to LinearLayout, fills btnsContainer, so a
      // root of any other type throws ClassCastException.
      LinearLayout btnsContainer = (LinearLayout) rootView;

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new S2sStatusBottomMenuBinding((LinearLayout) rootView, apply, btnsContainer, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
