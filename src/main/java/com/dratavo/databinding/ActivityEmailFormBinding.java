/*
 * Binds the activity_email_form layout, a LinearLayout root, to typed final fields for its
 * buttons, text fields and three included sub-layouts. inflate builds the tree and delegates to
 * bind, which looks each view up in a fixed order. bind wraps the included views in their own
 * bindings: two with IncludeEmailToBinding and one with IncludeEmailPasswordBinding. A missing
 * view ends the lookups with a NullPointerException naming its resource, while anything a nested
 * bind throws passes straight out. Only a fully bound form reaches the private constructor.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityEmailFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the nested binding built in bind from the view with ID cc_include_email, not that view
   * itself.
   */
  @NonNull
  public final IncludeEmailToBinding ccIncludeEmail;

  @NonNull
  public final ImageButton close;

  /**
   * The same binding type as ccIncludeEmail, built from a second view found by the dropDownAnchor
   * ID.
   */
  @NonNull
  public final IncludeEmailToBinding dropDownAnchor;

  @NonNull
  public final EditText emailMessage;

  @NonNull
  public final TextView from;

  @NonNull
  public final AutoCompleteTextView fromEt;

  @NonNull
  public final IncludeEmailPasswordBinding passwordIncludeEmail;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final ImageButton setup;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final TextView title;

  private ActivityEmailFormBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeEmailToBinding ccIncludeEmail, @NonNull ImageButton close,
      @NonNull IncludeEmailToBinding dropDownAnchor, @NonNull EditText emailMessage,
      @NonNull TextView from, @NonNull AutoCompleteTextView fromEt,
      @NonNull IncludeEmailPasswordBinding passwordIncludeEmail, @NonNull ImageButton send,
      @NonNull ImageButton setup, @NonNull EditText subject, @NonNull TextView subjectTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ccIncludeEmail = ccIncludeEmail;
    this.close = close;
    this.dropDownAnchor = dropDownAnchor;
    this.emailMessage = emailMessage;
    this.from = from;
    this.fromEt = fromEt;
    this.passwordIncludeEmail = passwordIncludeEmail;
    this.send = send;
    this.setup = setup;
    this.subject = subject;
    this.subjectTv = subjectTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the form's root as the inflated result so bind gets it. The parent only
    // lends layout params, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_email_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailFormBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cc_include_email;
      // Looked up as a plain View because the field type is a binding. The view is only wrapped
      // after the null check, so the nested bind never receives null.
      View ccIncludeEmail = ViewBindings.findChildViewById(rootView, id);
      if (ccIncludeEmail == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if it throws, the remaining views are
      // never checked.
      IncludeEmailToBinding binding_ccIncludeEmail = IncludeEmailToBinding.bind(ccIncludeEmail);

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }
      IncludeEmailToBinding binding_dropDownAnchor = IncludeEmailToBinding.bind(dropDownAnchor);

      id = R.id.email_message;
      EditText emailMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailMessage == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_et;
      AutoCompleteTextView fromEt = ViewBindings.findChildViewById(rootView, id);
      if (fromEt == null) {
        break missingId;
      }

      id = R.id.password_include_email;
      View passwordIncludeEmail = ViewBindings.findChildViewById(rootView, id);
      if (passwordIncludeEmail == null) {
        break missingId;
      }
      // Wraps the password include in its own binding type, unlike the two include views above.
      IncludeEmailPasswordBinding binding_passwordIncludeEmail = IncludeEmailPasswordBinding.bind(passwordIncludeEmail);

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.setup;
      ImageButton setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views, in the constructor's parameter
      // order. A root that is not a LinearLayout throws ClassCastException at the cast.
      return new ActivityEmailFormBinding((LinearLayout) rootView, binding_ccIncludeEmail, close,
          binding_dropDownAnchor, emailMessage, from, fromEt, binding_passwordIncludeEmail, send,
          setup, subject, subjectTv, title);
    }
    // id names the view whose lookup failed, because every step writes id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
