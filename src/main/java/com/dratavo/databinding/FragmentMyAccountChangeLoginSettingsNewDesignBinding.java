/*
 * Binds the fragment_my_account_change_login_settings_new_design layout to typed fields. These
 * include four InputNewDesign views and a ToolbarNewDesign alongside platform widgets. inflate
 * builds the tree and calls bind, which looks up eleven required ids in order. It builds the
 * binding only if all are found, and otherwise reports the first missing one by resource name in a
 * NullPointerException. The divider is held as a plain View, so no widget type is assumed for it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountChangeLoginSettingsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as View, so bind stores whatever it finds under this id without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * bind casts the four field views to InputNewDesign, which throws ClassCastException if the view
   * under that id is of another class.
   */
  @NonNull
  public final InputNewDesign firstField;

  @NonNull
  public final TextView forgotPasswordBottom;

  @NonNull
  public final TextView forgotPasswordTop;

  @NonNull
  public final InputNewDesign fourthField;

  @NonNull
  public final TextView passwordSecurity;

  @NonNull
  public final InputNewDesign secondField;

  @NonNull
  public final InputNewDesign thirdField;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentMyAccountChangeLoginSettingsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout container, @NonNull View divider,
      @NonNull InputNewDesign firstField, @NonNull TextView forgotPasswordBottom,
      @NonNull TextView forgotPasswordTop, @NonNull InputNewDesign fourthField,
      @NonNull TextView passwordSecurity, @NonNull InputNewDesign secondField,
      @NonNull InputNewDesign thirdField, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.divider = divider;
    this.firstField = firstField;
    this.forgotPasswordBottom = forgotPasswordBottom;
    this.forgotPasswordTop = forgotPasswordTop;
    this.fourthField = fourthField;
    this.passwordSecurity = passwordSecurity;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountChangeLoginSettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountChangeLoginSettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_account_change_login_settings_new_design, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountChangeLoginSettingsNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor. id keeps the
    // value it was last given, for the message.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed, because findChildViewById already returns View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_field;
      InputNewDesign firstField = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.forgot_password_bottom;
      TextView forgotPasswordBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBottom == null) {
        break missingId;
      }

      id = R.id.forgot_password_top;
      TextView forgotPasswordTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTop == null) {
        break missingId;
      }

      id = R.id.fourth_field;
      InputNewDesign fourthField = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }

      id = R.id.password_security;
      TextView passwordSecurity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordSecurity == null) {
        break missingId;
      }

      id = R.id.second_field;
      InputNewDesign secondField = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.third_field;
      InputNewDesign thirdField = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      // Last required lookup. A miss here means all ten earlier ids were found, and the message
      // names toolbar.
      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentMyAccountChangeLoginSettingsNewDesignBinding((LinearLayout) rootView,
          confirmButton, container, divider, firstField, forgotPasswordBottom, forgotPasswordTop,
          fourthField, passwordSecurity, secondField, thirdField, toolbar);
    }
    // Resolves the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
