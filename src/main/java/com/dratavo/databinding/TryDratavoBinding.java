/*
 * Binds the try_dratavo layout, a FrameLayout root holding one required button. bind looks up
 * btn_try_dratavo, throws naming it when absent, and otherwise casts the root. inflate builds the
 * layout unattached, adds it to the parent on request and then binds.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class TryDratavoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTryDratavo;

  private TryDratavoBinding(@NonNull FrameLayout rootView, @NonNull Button btnTryDratavo) {
    this.rootView = rootView;
    this.btnTryDratavo = btnTryDratavo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryDratavoBinding bind(@NonNull View rootView) {
    // Searched before the cast, so a missing button is reported even if the root has the wrong
    // type.
    Button btnTryDratavo = ViewBindings.findChildViewById(rootView, R.id.btn_try_dratavo);
    if (btnTryDratavo == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btn_try_dratavo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new TryDratavoBinding((FrameLayout) rootView, btnTryDratavo);
  }

  @NonNull
  public static TryDratavoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryDratavoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the root returned is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.try_dratavo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
