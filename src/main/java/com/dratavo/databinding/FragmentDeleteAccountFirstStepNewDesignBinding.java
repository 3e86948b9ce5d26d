/*
 * Binds the fragment_delete_account_first_step_new_design layout, a ConstraintLayout root with
 * eight required children: a forgot-password message text, a text divider, the Button fields
 * facebookEntranceButton and googleEntranceButton, an okay button, a password input, a scroll view
 * and a toolbar. The inflate overloads parse the layout and pass the root to bind. bind resolves
 * each child once, in field order, and builds the binding only if all eight are present. The
 * resulting fields are final and non-null, so callers never re-query the view tree.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.TextDivider;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentDeleteAccountFirstStepNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMessageForgotPassword;

  @NonNull
  public final TextDivider divider;

  /**
   * Typed Button, so bind casts the view with this ID to Button; a layout that declares a
   * different widget class under this ID fails with ClassCastException.
   */
  @NonNull
  public final Button facebookEntranceButton;

  @NonNull
  public final Button googleEntranceButton;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final InputNewDesign passwordInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentDeleteAccountFirstStepNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMessageForgotPassword, @NonNull TextDivider divider,
      @NonNull Button facebookEntranceButton, @NonNull Button googleEntranceButton,
      @NonNull Button okayButton, @NonNull InputNewDesign passwordInput,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.bottomMessageForgotPassword = bottomMessageForgotPassword;
    this.divider = divider;
    this.facebookEntranceButton = facebookEntranceButton;
    this.googleEntranceButton = googleEntranceButton;
    this.okayButton = okayButton;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root itself. Attachment, when
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account_first_step_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so at a break id names exactly the view that was
    // not found; with eight steps, a missing toolbar is only detected after the first seven
    // succeed.
    missingId: {
      id = R.id.bottom_message_forgot_password;
      TextView bottomMessageForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageForgotPassword == null) {
        break missingId;
      }

      id = R.id.divider;
      TextDivider divider = (TextDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.facebook_entrance_button;
      Button facebookEntranceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (facebookEntranceButton == null) {
        break missingId;
      }

      id = R.id.google_entrance_button;
      Button googleEntranceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (googleEntranceButton == null) {
        break missingId;
      }

      id = R.id.okay_button;
      Button okayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      InputNewDesign passwordInput = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight children are known non-null here, so the ConstraintLayout cast is the one
      // remaining way for bind to fail.
      return new FragmentDeleteAccountFirstStepNewDesignBinding((ConstraintLayout) rootView,
          bottomMessageForgotPassword, divider, facebookEntranceButton, googleEntranceButton,
          okayButton, passwordInput, scrollView, toolbar);
    }
    // Only reached through a break, so the constructor never receives a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
