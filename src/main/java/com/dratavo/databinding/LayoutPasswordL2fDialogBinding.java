/*
 * Turns the layout_password_l2f_dialog tree into a binding whose three widget fields are fixed at
 * construction. Both inflate overloads end in bind, and bind can also be called on a tree inflated
 * elsewhere. On either path the binding exists only if btnConfirm, etPassword and tvHeaderClose
 * all resolve. Otherwise a NullPointerException carries the name of the first missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Holds the views of layout_password_l2f_dialog: the confirm button, the password field and the
 * header's close control, all required, under a LinearLayout root.
 */
public final class LayoutPasswordL2fDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvHeaderClose;

  /**
   * The constructor is private, so a binding can only come from bind, and its fields always belong
   * to one inflated tree.
   */
  private LayoutPasswordL2fDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etPassword,
      @NonNull TextView tvHeaderClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.tvHeaderClose = tvHeaderClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordL2fDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for. The root's
    // layout_width and layout_height are therefore not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordL2fDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.layout_password_l2f_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordL2fDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first view missing stops the lookups, and the message names only that one.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvHeaderClose;
      TextView tvHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClose == null) {
        break missingId;
      }

      // The checks run in the order btnConfirm, etPassword, tvHeaderClose. If both the field and
      // the close control are absent, the message names etPassword.
      return new LayoutPasswordL2fDialogBinding((LinearLayout) rootView, btnConfirm, etPassword,
          tvHeaderClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
