/*
 * Binds the activity_add_form layout: a FrameLayout root holding a RecyclerView, a close image, a
 * header text and its container. The root is exposed a second time as vgRoot. bind looks up the
 * four children in order and throws a NullPointerException naming the first one it does not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAddFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView addNewRecyclerview;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final RelativeLayout vgHeaderContainer;

  /**
   * Refers to the same FrameLayout as rootView and getRoot.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ActivityAddFormBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView addNewRecyclerview, @NonNull ImageView close,
      @NonNull TextView tvHeader, @NonNull RelativeLayout vgHeaderContainer,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.addNewRecyclerview = addNewRecyclerview;
    this.close = close;
    this.tvHeader = tvHeader;
    this.vgHeaderContainer = vgHeaderContainer;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get fitting layout params, and
    // inflate returns this root for bind.
    View root = inflater.inflate(R.layout.activity_add_form, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFormBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      id = R.id.add_new_recyclerview;
      RecyclerView addNewRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addNewRecyclerview == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vgHeaderContainer;
      RelativeLayout vgHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderContainer == null) {
        break missingId;
      }

      // Obtained by cast rather than by lookup, because findChildViewById only searches
      // descendants of the root. This step cannot break out of the block.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ActivityAddFormBinding((FrameLayout) rootView, addNewRecyclerview, close, tvHeader,
          vgHeaderContainer, vgRoot);
    }
    // The int id is turned into its package:type/entry name so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
