/*
 * Gives typed access to the swipe_action_list_item_new_design views: a LinearLayoutCompat root
 * with an icon and a text label. inflate builds the tree and hands it to bind. bind resolves icon
 * and text by id, takes the root itself as the root field, and throws naming the first id not
 * found. Because the constructor is private, bind is the only way an instance is made.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SwipeActionListItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView text;

  private SwipeActionListItemNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView icon, @NonNull LinearLayoutCompat root, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeActionListItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeActionListItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.swipe_action_list_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeActionListItemNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing icon is reported before a wrongly typed
      // root is noticed, but a wrongly typed root throws ClassCastException before text is
      // checked.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SwipeActionListItemNewDesignBinding((LinearLayoutCompat) rootView, icon, root,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
