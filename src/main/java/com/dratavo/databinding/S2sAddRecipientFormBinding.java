/*
 * Binds the recipient form: a host container, host and signer name and email fields (each an
 * AutoCompleteTextView with a matching CustomTextInputLayout), and two optional views, a Spinner
 * with id recipient_type and a SwitchLabeled with id signer_switch. bind checks the nine required
 * views in layout order and stops at the first one missing. The two optional views are looked up
 * with no check and stored even when null, so callers must null-check recipientType and
 * signerSwitch before using them.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.utils.view.CustomTextInputLayout;

public final class S2sAddRecipientFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hostContainer;

  /**
   * The field and its layout are found and checked as separate views, so both host_email and
   * host_email_layout must exist in the layout.
   */
  @NonNull
  public final AutoCompleteTextView hostEmail;

  @NonNull
  public final CustomTextInputLayout hostEmailLayout;

  @NonNull
  public final AutoCompleteTextView hostName;

  @NonNull
  public final CustomTextInputLayout hostNameLayout;

  /**
   * Null when the layout has no recipient_type view; bind accepts that case.
   */
  @Nullable
  public final Spinner recipientType;

  @NonNull
  public final AutoCompleteTextView signerEmail;

  @NonNull
  public final CustomTextInputLayout signerEmailLayout;

  @NonNull
  public final AutoCompleteTextView signerName;

  @NonNull
  public final CustomTextInputLayout signerNameLayout;

  /**
   * Null when the layout has no signer_switch view; bind accepts that case as well.
   */
  @Nullable
  public final SwitchLabeled signerSwitch;

  /**
   * recipientType and signerSwitch may arrive null. Every other argument has already passed a null
   * check in bind.
   */
  private S2sAddRecipientFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hostContainer, @NonNull AutoCompleteTextView hostEmail,
      @NonNull CustomTextInputLayout hostEmailLayout, @NonNull AutoCompleteTextView hostName,
      @NonNull CustomTextInputLayout hostNameLayout, @Nullable Spinner recipientType,
      @NonNull AutoCompleteTextView signerEmail,
      @NonNull CustomTextInputLayout signerEmailLayout,
      @NonNull AutoCompleteTextView signerName,
      @NonNull CustomTextInputLayout signerNameLayout, @Nullable SwitchLabeled signerSwitch) {
    this.rootView = rootView;
    this.hostContainer = hostContainer;
    this.hostEmail = hostEmail;
    this.hostEmailLayout = hostEmailLayout;
    this.hostName = hostName;
    this.hostNameLayout = hostNameLayout;
    this.recipientType = recipientType;
    this.signerEmail = signerEmail;
    this.signerEmailLayout = signerEmailLayout;
    this.signerName = signerName;
    this.signerNameLayout = signerNameLayout;
    this.signerSwitch = signerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sAddRecipientFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sAddRecipientFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_add_recipient_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sAddRecipientFormBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below;
    // recipientType and signerSwitch are optional and may be null.
    int id;
    missingId: {
      id = R.id.host_container;
      LinearLayout hostContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostContainer == null) {
        break missingId;
      }

      id = R.id.host_email;
      AutoCompleteTextView hostEmail = ViewBindings.findChildViewById(rootView, id);
      if (hostEmail == null) {
        break missingId;
      }

      id = R.id.host_email_layout;
      CustomTextInputLayout hostEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostEmailLayout == null) {
        break missingId;
      }

      id = R.id.host_name;
      AutoCompleteTextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.host_name_layout;
      CustomTextInputLayout hostNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostNameLayout == null) {
        break missingId;
      }

      // Optional: the id is passed directly and the id variable is not updated, so a null result
      // causes no break. id keeps R.id.host_name_layout until the signer_email step.
      Spinner recipientType = ViewBindings.findChildViewById(rootView, R.id.recipient_type);

      // Example: with every host view present but no recipient_type and no signer_email, the
      // Spinner lookup returns null and is kept, then this check fails and the message names
      // signer_email.
      id = R.id.signer_email;
      AutoCompleteTextView signerEmail = ViewBindings.findChildViewById(rootView, id);
      if (signerEmail == null) {
        break missingId;
      }

      id = R.id.signer_email_layout;
      CustomTextInputLayout signerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signerEmailLayout == null) {
        break missingId;
      }

      id = R.id.signer_name;
      AutoCompleteTextView signerName = ViewBindings.findChildViewById(rootView, id);
      if (signerName == null) {
        break missingId;
      }

      id = R.id.signer_name_layout;
      CustomTextInputLayout signerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signerNameLayout == null) {
        break missingId;
      }

      // Like recipient_type, a missing signer_switch leaves null in the field rather than
      // throwing. It is the last lookup, so every required view has passed its check by this
      // point.
      SwitchLabeled signerSwitch = ViewBindings.findChildViewById(rootView, R.id.signer_switch);

      // The cast to LinearLayout happens only after every required check. A root of another type
      // throws ClassCastException.
      return new S2sAddRecipientFormBinding((LinearLayout) rootView, hostContainer, hostEmail,
          hostEmailLayout, hostName, hostNameLayout, recipientType, signerEmail, signerEmailLayout,
          signerName, signerNameLayout, signerSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
