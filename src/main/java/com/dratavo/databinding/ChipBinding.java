/*
 * Binds the chip layout: a LinearLayout root holding a close ImageView, a BorderedRoundView image,
 * a TextView and a RelativeLayout whose id is root. inflate produces the views and bind finds the
 * four children by id. If any is absent, bind throws a NullPointerException naming the first one
 * missing. getRoot returns the outer LinearLayout, while the public field root is a separate child
 * found by id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.BorderedRoundView;

public final class ChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chipCloseviewId;

  /**
   * The lookup result is cast to BorderedRoundView on assignment, so a different view class under
   * chip_imageview_id fails with a ClassCastException.
   */
  @NonNull
  public final BorderedRoundView chipImageviewId;

  @NonNull
  public final TextView chipTextviewId;

  /**
   * This is the child found by R.id.root, not the LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  private ChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView chipCloseviewId,
      @NonNull BorderedRoundView chipImageviewId, @NonNull TextView chipTextviewId,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.chipCloseviewId = chipCloseviewId;
    this.chipImageviewId = chipImageviewId;
    this.chipTextviewId = chipTextviewId;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is set before each search. So if both
    // chip_textview_id and root are absent, the exception names chip_textview_id.
    missingId: {
      id = R.id.chip_closeview_id;
      ImageView chipCloseviewId = ViewBindings.findChildViewById(rootView, id);
      if (chipCloseviewId == null) {
        break missingId;
      }

      id = R.id.chip_imageview_id;
      BorderedRoundView chipImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (chipImageviewId == null) {
        break missingId;
      }

      id = R.id.chip_textview_id;
      TextView chipTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (chipTextviewId == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ChipBinding((LinearLayout) rootView, chipCloseviewId, chipImageviewId,
          chipTextviewId, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
