/*
 * Binds the s2s_spinner_item layout, whose root is a single TextView, so bind does no child
 * lookups and the binding holds only that root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class S2sSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private S2sSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sSpinnerItemBinding bind(@NonNull View rootView) {
    // rootView is annotated @NonNull but still checked, so a null argument fails here with the
    // message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new S2sSpinnerItemBinding((TextView) rootView);
  }
}
