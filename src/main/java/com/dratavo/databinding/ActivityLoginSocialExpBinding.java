/*
 * Binds the social login layout, whose root is a ConstraintLayout, and holds its 21 child views as
 * public final fields: buttons, the two text inputs, two guidelines, the divider group and several
 * text views. Either inflate the layout through inflate, which passes the root to bind, or call
 * bind on a view that is already inflated. bind looks up each view in a fixed order under the root
 * and stops at the first missing one, throwing an exception that names its resource ID. The
 * private constructor is reached only after every lookup has succeeded, so no field of a returned
 * instance is null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityLoginSocialExpBinding implements ViewBinding {
  /** The outermost layout */
  private final ConstraintLayout rootView;

  public final ImageButton btnContact;

  public final TextView btnForgotPassword;

  public final AppCompatButton btnLogin;

  public final RelativeLayout btnLoginFacebook;

  public final RelativeLayout btnLoginGoogle;

  public final ImageButton btnOnboarding;

  public final ImageButton btnTouchId;

  public final AppCompatEditText etEmail;

  public final AppCompatEditText etPassword;

  public final Guideline glLeft;

  public final Guideline glRight;

  public final ConstraintLayout orLayout;

  public final TextView orTv;

  public final TextView tv6Characters;

  public final TextView tvAnonimRegistration;

  public final TextView tvHeader;

  public final AppCompatTextView tvLoginFacebook;

  public final AppCompatTextView tvLoginGoogle;

  public final TextView tvLoginRegister;

  public final TextView tvPrivacyPolicy;

  public final TextView version;

  /**
   * Only bind calls this, and only after each argument has been checked for null, so the fields
   * never need null checks.
   */
  private ActivityLoginSocialExpBinding(ConstraintLayout rootView,
      ImageButton btnContact, TextView btnForgotPassword,
      AppCompatButton btnLogin, RelativeLayout btnLoginFacebook,
      RelativeLayout btnLoginGoogle, ImageButton btnOnboarding,
      ImageButton btnTouchId, AppCompatEditText etEmail,
      AppCompatEditText etPassword, Guideline glLeft, Guideline glRight,
      ConstraintLayout orLayout, TextView orTv, TextView tv6Characters,
      TextView tvAnonimRegistration, TextView tvHeader,
      AppCompatTextView tvLoginFacebook, AppCompatTextView tvLoginGoogle,
      TextView tvLoginRegister, TextView tvPrivacyPolicy,
      TextView version) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnOnboarding = btnOnboarding;
    this.btnTouchId = btnTouchId;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.orLayout = orLayout;
    this.orTv = orTv;
    this.tv6Characters = tv6Characters;
    this.tvAnonimRegistration = tvAnonimRegistration;
    this.tvHeader = tvHeader;
    this.tvLoginFacebook = tvLoginFacebook;
    this.tvLoginGoogle = tvLoginGoogle;
    this.tvLoginRegister = tvLoginRegister;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.version = version;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This method gets its result by resolving all 21 views in declaration order. The first absent
   * view decides the error, and later views are not looked up at all.
   */
  public static ActivityLoginSocialExpBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so the shared error path after the block
    // can report it without a separate variable for each view.
    int id;
    missingId: {
      // Each step follows the same pattern: set id, look up the view, then leave the block if the
      // view is null.
      id = R.id.btnContact;
      ImageButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginFacebook;
      RelativeLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btnLoginGoogle;
      RelativeLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btnOnboarding;
      ImageButton btnOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboarding == null) {
        break missingId;
      }

      id = R.id.btnTouchId;
      ImageButton btnTouchId = ViewBindings.findChildViewById(rootView, id);
      if (btnTouchId == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Guidelines are views in the hierarchy too, so a layout variant without glLeft or glRight
      // fails binding just like a missing button.
      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      // orLayout is itself a ConstraintLayout. Lookups search the tree under rootView, so orTv
      // resolves whether or not it sits inside orLayout.
      id = R.id.orLayout;
      ConstraintLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.orTv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.tv6Characters;
      TextView tv6Characters = ViewBindings.findChildViewById(rootView, id);
      if (tv6Characters == null) {
        break missingId;
      }

      id = R.id.tvAnonimRegistration;
      TextView tvAnonimRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonimRegistration == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLoginFacebook;
      AppCompatTextView tvLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFacebook == null) {
        break missingId;
      }

      id = R.id.tvLoginGoogle;
      AppCompatTextView tvLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGoogle == null) {
        break missingId;
      }

      id = R.id.tvLoginRegister;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // version is the last check. Reaching the return below means all 21 lookups found a view.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityLoginSocialExpBinding((ConstraintLayout) rootView, btnContact,
          btnForgotPassword, btnLogin, btnLoginFacebook, btnLoginGoogle, btnOnboarding, btnTouchId,
          etEmail, etPassword, glLeft, glRight, orLayout, orTv, tv6Characters, tvAnonimRegistration,
          tvHeader, tvLoginFacebook, tvLoginGoogle, tvLoginRegister, tvPrivacyPolicy, version);
    }
    // getResourceName yields the full package:id/name form. For example, a missing etPassword
    // gives a message ending in ":id/etPassword" instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityLoginSocialExpBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginSocialExpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make the inflater return
    // parent, and bind would then be handed the wrong root.
    View root = inflater.inflate(R.layout.activity_login_social_exp, parent, false);
    // When this flag is true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
