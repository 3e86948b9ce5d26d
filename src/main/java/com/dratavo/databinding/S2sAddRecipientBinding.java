/*
 * Binds the add-recipient section: an ImageTextButton, a recipient form, a LinearLayout of
 * recipients and a title TextView under a LinearLayout root. bind checks the children in that
 * order and wraps the form's view in S2sAddRecipientFormBinding through that class's bind. That
 * nested bind checks the form's own required fields, so a missing form field is reported from
 * inside it with that field's id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.ImageTextButton;

public final class S2sAddRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextButton addRecipient;

  /**
   * Nested binding over the view with id recipient_form. Its fields give access to the host and
   * signer inputs.
   */
  @NonNull
  public final S2sAddRecipientFormBinding recipientForm;

  /**
   * A LinearLayout, not a list view. This binding adds no children to it.
   */
  @NonNull
  public final LinearLayout recipients;

  @NonNull
  public final TextView titleRecipients;

  private S2sAddRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextButton addRecipient,
      @NonNull S2sAddRecipientFormBinding recipientForm, @NonNull LinearLayout recipients,
      @NonNull TextView titleRecipients) {
    this.rootView = rootView;
    this.addRecipient = addRecipient;
    this.recipientForm = recipientForm;
    this.recipients = recipients;
    this.titleRecipients = titleRecipients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sAddRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sAddRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_add_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sAddRecipientBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.add_recipient;
      ImageTextButton addRecipient = ViewBindings.findChildViewById(rootView, id);
      if (addRecipient == null) {
        break missingId;
      }

      id = R.id.recipient_form;
      View recipientForm = ViewBindings.findChildViewById(rootView, id);
      if (recipientForm == null) {
        break missingId;
      }
      // Reached only with a non-null form view. The nested bind casts it to LinearLayout and
      // checks the form's required children, so if host_email is missing the exception names
      // host_email, not recipient_form.
      S2sAddRecipientFormBinding binding_recipientForm = S2sAddRecipientFormBinding.bind(recipientForm);

      id = R.id.recipients;
      LinearLayout recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.title_recipients;
      TextView titleRecipients = ViewBindings.findChildViewById(rootView, id);
      if (titleRecipients == null) {
        break missingId;
      }

      return new S2sAddRecipientBinding((LinearLayout) rootView, addRecipient,
          binding_recipientForm, recipients, titleRecipients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
