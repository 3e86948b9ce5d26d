/*
 * Holds typed references to the ConstraintLayout root and nineteen child views of the
 * activity_login layout, including edit texts, buttons, RelativeLayouts, text views and two
 * Guidelines. Either inflate method builds the tree and hands it to bind, which looks up every
 * child by id in field order. Bind calls the private constructor only when all nineteen are found,
 * so none of the final public fields is null. A missing id ends binding with a
 * NullPointerException carrying that id's resource name, and only the first missing one in the
 * sequence is reported.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root as passed to bind; getRoot returns it, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnContact;

  /**
   * Typed as TextView, not a Button, so any click handling is set on a TextView.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Typed as RelativeLayout, so the layout must hold a RelativeLayout or subclass under this id.
   */
  @NonNull
  public final RelativeLayout btnLoginFacebook;

  @NonNull
  public final RelativeLayout btnLoginGoogle;

  @NonNull
  public final ImageButton btnOnboarding;

  @NonNull
  public final ImageButton btnTouchId;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Guidelines are ConstraintLayout helper views that draw nothing. They are still required here,
   * so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final TextView tv6Characters;

  @NonNull
  public final TextView tvAnonimRegistration;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLoginFacebook;

  @NonNull
  public final AppCompatTextView tvLoginGoogle;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Looked up like any other view, so a layout without an id named version fails bind.
   */
  @NonNull
  public final TextView version;

  /**
   * Takes the root plus nineteen views in field order. Many share the TextView type, so reordering
   * the call in bind would still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnContact, @NonNull TextView btnForgotPassword,
      @NonNull AppCompatButton btnLogin, @NonNull RelativeLayout btnLoginFacebook,
      @NonNull RelativeLayout btnLoginGoogle, @NonNull ImageButton btnOnboarding,
      @NonNull ImageButton btnTouchId, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull TextView tv6Characters, @NonNull TextView tvAnonimRegistration,
      @NonNull TextView tvHeader, @NonNull AppCompatTextView tvLoginFacebook,
      @NonNull AppCompatTextView tvLoginGoogle, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView version) {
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
    this.tv6Characters = tv6Characters;
    this.tvAnonimRegistration = tvAnonimRegistration;
    this.tvHeader = tvHeader;
    this.tvLoginFacebook = tvLoginFacebook;
    this.tvLoginGoogle = tvLoginGoogle;
    this.tvLoginRegister = tvLoginRegister;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.version = version;
  }

  /**
   * Returns the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is never attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. Attaching is done
    // by addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each null lookup breaks out of this block with id still set to the failed id, skipping the
    // return.
    missingId: {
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

      // The sequence follows field order, so if tv6Characters and every later id are missing, only
      // tv6Characters is reported.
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

      // This is the last lookup; passing it means all nineteen children were found.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the only step left that can fail, throwing
      // ClassCastException for a root of another type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnContact, btnForgotPassword,
          btnLogin, btnLoginFacebook, btnLoginGoogle, btnOnboarding, btnTouchId, etEmail, etPassword,
          glLeft, glRight, tv6Characters, tvAnonimRegistration, tvHeader, tvLoginFacebook,
          tvLoginGoogle, tvLoginRegister, tvPrivacyPolicy, version);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // it ends in id/etPassword when that field is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
