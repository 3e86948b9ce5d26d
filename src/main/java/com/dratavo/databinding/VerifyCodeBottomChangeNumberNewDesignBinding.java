/*
 * Binds the verify_code_bottom_change_number_new_design layout, exposing its root FrameLayout and
 * the changePhoneNumber text view. The inflate overloads create the tree and call bind. bind finds
 * that one child and throws, naming its ID, if it is absent.
 */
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

import com.dratavo.R;

public final class VerifyCodeBottomChangeNumberNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView changePhoneNumber;

  private VerifyCodeBottomChangeNumberNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull TextView changePhoneNumber) {
    this.rootView = rootView;
    this.changePhoneNumber = changePhoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBottomChangeNumberNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBottomChangeNumberNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached, with parent used only for layout params. addView below handles
    // attaching, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.verify_code_bottom_change_number_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBottomChangeNumberNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means changePhoneNumber was not found, so the
    // message always names that ID.
    missingId: {
      id = R.id.changePhoneNumber;
      TextView changePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new VerifyCodeBottomChangeNumberNewDesignBinding((FrameLayout) rootView,
          changePhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
