/*
 * Gives typed access to eleven child views of one layout whose root is a ConstraintLayout: a
 * RelativeLayout, two ImageButtons, two Buttons, four TextViews and two Guidelines. The inflate
 * overloads create the tree and pass its root to bind, which finds each child by id in declaration
 * order. Only bind calls the private constructor, and only after every lookup has returned a view,
 * so each field of a returned binding is non-null. The first child that cannot be found aborts
 * bind with a NullPointerException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityStartWorkingFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id must be a RelativeLayout or a subclass; any other class fails at the
   * assignment in bind.
   */
  @NonNull
  public final RelativeLayout btnAddDocument;

  @NonNull
  public final ImageButton btnContact;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnOnboarding;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView fabFirsttimeTextview;

  /**
   * Guidelines are views too, so they are looked up by id like the others, and their absence from
   * the layout also makes bind throw.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private ActivityStartWorkingFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnAddDocument, @NonNull ImageButton btnContact,
      @NonNull Button btnLogin, @NonNull ImageButton btnOnboarding, @NonNull Button btnRegister,
      @NonNull TextView fabFirsttimeTextview, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull TextView tvBody, @NonNull TextView tvHeader, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnAddDocument = btnAddDocument;
    this.btnContact = btnContact;
    this.btnLogin = btnLogin;
    this.btnOnboarding = btnOnboarding;
    this.btnRegister = btnRegister;
    this.fabFirsttimeTextview = fabFirsttimeTextview;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartWorkingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartWorkingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than parent; that
    // root is what addView attaches and what bind casts. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_start_working_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartWorkingFlowBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAddDocument;
      // findChildViewById searches the views below rootView, not rootView itself; an unmatched id
      // yields null, which triggers the break.
      RelativeLayout btnAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.btnContact;
      ImageButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOnboarding;
      ImageButton btnOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboarding == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.fab_firsttime_textview;
      TextView fabFirsttimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (fabFirsttimeTextview == null) {
        break missingId;
      }

      id = R.id.glLeft;
      // The order of these checks sets which id is reported: if glLeft and tvHeader are both
      // missing, glLeft is found absent first and tvHeader is never looked up.
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityStartWorkingFlowBinding((ConstraintLayout) rootView, btnAddDocument,
          btnContact, btnLogin, btnOnboarding, btnRegister, fabFirsttimeTextview, glLeft, glRight,
          tvBody, tvHeader, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with text such as id/tvBody instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
