/*
 * Holds typed references to the forgot-password screen of the new-design login: an email input, an
 * explanatory text, a large title and a reset button. inflate inflates the layout and passes it to
 * bind, which can also wrap an existing view. bind looks up the four children in order and throws
 * on the first one missing. constraintRoot is the root itself rather than a looked-up child.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class LoginForgotPasswordSceneNewDesignBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because both come from casting the root view in bind.
   */
  public final ConstraintLayout constraintRoot;

  /**
   * A custom input widget; this binding only holds the reference and reads no value from it.
   */
  public final InputNewDesign emailField;

  public final TextView forgotPasswordTextNewDesign;

  public final TextView largeTitle;

  public final Button resetPass;

  private LoginForgotPasswordSceneNewDesignBinding(ConstraintLayout rootView,
      ConstraintLayout constraintRoot, InputNewDesign emailField,
      TextView forgotPasswordTextNewDesign, TextView largeTitle,
      Button resetPass) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.emailField = emailField;
    this.forgotPasswordTextNewDesign = forgotPasswordTextNewDesign;
    this.largeTitle = largeTitle;
    this.resetPass = resetPass;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginForgotPasswordSceneNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginForgotPasswordSceneNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachToParent true requires parent to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.login_forgot_password_scene_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginForgotPasswordSceneNewDesignBinding bind(View rootView) {
    // Every break follows an assignment to id, which Java requires so that id is definitely
    // assigned when it is read after the block.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID is checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.email_field;
      InputNewDesign emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_new_design;
      TextView forgotPasswordTextNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextNewDesign == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.reset_pass;
      Button resetPass = ViewBindings.findChildViewById(rootView, id);
      if (resetPass == null) {
        break missingId;
      }

      return new LoginForgotPasswordSceneNewDesignBinding((ConstraintLayout) rootView, constraintRoot,
          emailField, forgotPasswordTextNewDesign, largeTitle, resetPass);
    }
    // For example, if email_field, forgot_password_text_new_design and large_title are present but
    // reset_pass is not, id holds R.id.reset_pass, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
