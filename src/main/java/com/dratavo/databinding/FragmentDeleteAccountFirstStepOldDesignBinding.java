/*
 * Binds the fragment_delete_account_first_step_old_design layout to a holder of nine non-null
 * views over a ConstraintLayout root: a forgot-password message text, a text divider, two
 * ImageButton entrance buttons, an okay button, a password input, a scroll view, a toolbar and a
 * plain View topDivider. The inflate overloads parse the layout and pass its root to bind, which
 * resolves the nine children once in a fixed order. A binding exists only when every child is
 * found; otherwise bind throws, naming the first missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class FragmentDeleteAccountFirstStepOldDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMessageForgotPassword;

  @NonNull
  public final TextDivider divider;

  /**
   * Declared as ImageButton, so bind requires the view with ID facebook_entrance_button to be an
   * ImageButton or a subclass; any other class fails the cast with ClassCastException.
   */
  @NonNull
  public final ImageButton facebookEntranceButton;

  @NonNull
  public final ImageButton googleEntranceButton;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final InputNewDesign passwordInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarNewDesign toolbar;

  /**
   * A plain View: any widget with the topDivider ID satisfies the lookup, since no cast is applied
   * to it.
   */
  @NonNull
  public final View topDivider;

  private FragmentDeleteAccountFirstStepOldDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMessageForgotPassword, @NonNull TextDivider divider,
      @NonNull ImageButton facebookEntranceButton, @NonNull ImageButton googleEntranceButton,
      @NonNull Button okayButton, @NonNull InputNewDesign passwordInput,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarNewDesign toolbar,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomMessageForgotPassword = bottomMessageForgotPassword;
    this.divider = divider;
    this.facebookEntranceButton = facebookEntranceButton;
    this.googleEntranceButton = googleEntranceButton;
    this.okayButton = okayButton;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepOldDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent means the root element's layout_* attributes are not turned into layout
    // parameters; callers that have a container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepOldDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root, which bind needs;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_delete_account_first_step_old_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountFirstStepOldDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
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
      ImageButton facebookEntranceButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookEntranceButton == null) {
        break missingId;
      }

      id = R.id.google_entrance_button;
      ImageButton googleEntranceButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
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

      // topDivider is the ninth and last lookup, so its absence is reported only when the other
      // eight views exist; if it and okay_button are both missing, okay_button is named.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new FragmentDeleteAccountFirstStepOldDesignBinding((ConstraintLayout) rootView,
          bottomMessageForgotPassword, divider, facebookEntranceButton, googleEntranceButton,
          okayButton, passwordInput, scrollView, toolbar, topDivider);
    }
    // id holds the ID that failed, and getResourceName turns it into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
