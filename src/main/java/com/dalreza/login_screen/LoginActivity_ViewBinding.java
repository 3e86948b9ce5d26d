/*
 * Binds LoginActivity's view fields to views found by id under a root view, following
 * ButterKnife's Unbinder contract. The single-argument constructor uses the window's decor view as
 * root, so it must run after the layout is set. unbind clears the target and every bound field,
 * and works only once.
 */
package com.dalreza.login_screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw with the quoted field name when the id is missing or the view
    // has another type. A layout without a matching id therefore fails here at construction.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    // These fields are bound as plain View, with no type check.
    target.btnFacebook = Utils.findRequiredView(source, R.id.btnLoginFacebook, "field 'btnFacebook'");
    target.btnOnBoarding = Utils.findRequiredView(source, R.id.btnOnboarding, "field 'btnOnBoarding'");
    target.btnContact = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact'");
    target.btnGoogle = Utils.findRequiredView(source, R.id.btnLoginGoogle, "field 'btnGoogle'");
    target.btnForgotPassword = Utils.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword'");
    target.tv6Characters = Utils.findRequiredView(source, R.id.tv6Characters, "field 'tv6Characters'");
    // Field names differ from their ids here and below (tvLoginRegister to btnLoginRegister,
    // tvPrivacyPolicy to tvTos, btnTouchId to btnShowPassOrFingerpick, version to appVersionTv),
    // so renaming a layout id means editing these lines.
    target.btnLoginRegister = Utils.findRequiredViewAsType(source, R.id.tvLoginRegister, "field 'btnLoginRegister'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvTos = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvTos'", TextView.class);
    target.btnShowPassOrFingerpick = Utils.findRequiredViewAsType(source, R.id.btnTouchId, "field 'btnShowPassOrFingerpick'", ImageView.class);
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.version, "field 'appVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails before touching them.
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnFacebook = null;
    target.btnOnBoarding = null;
    target.btnContact = null;
    target.btnGoogle = null;
    target.btnForgotPassword = null;
    target.tv6Characters = null;
    target.btnLoginRegister = null;
    target.tvHeader = null;
    target.tvTos = null;
    target.btnShowPassOrFingerpick = null;
    target.appVersionTv = null;
  }
}
