/*
 * Binds a recipient or signer card from R.layout.s2s_status_recipient_signer. The card holds host
 * and recipient name, email and icon views, an additional-documents chip group with its container,
 * dividers, a signer label, and a nested auth section. bind looks up each child in turn. It checks
 * every one except the two host container lookups and throws on the first required view it cannot
 * find. The auth section is handed to S2sStatusAuthLayoutBinding.bind, so the card's binding holds
 * a nested binding for it. Unlike most bindings here, the root is kept as a plain View, with no
 * cast.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;

public final class S2sStatusRecipientSignerBinding implements ViewBinding {
  /**
   * The root is typed View rather than a layout class, so bind accepts any root type without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup additionalDocuments;

  @NonNull
  public final LinearLayout additionalDocumentsContainer;

  @NonNull
  public final ImageView arrowDivider;

  /**
   * Holds a nested binding for the auth section rather than the raw view. It is built in bind from
   * the view found under auth_container.
   */
  @NonNull
  public final S2sStatusAuthLayoutBinding authContainer;

  @NonNull
  public final View divider;

  /**
   * This is the only nullable field besides hostContainer1. It is null when no view with
   * host_container exists under the root.
   */
  @Nullable
  public final LinearLayout hostContainer;

  /**
   * This is filled from the same host_container lookup as hostContainer, so the two fields both
   * hold the view found for that id, or are both null.
   */
  @Nullable
  public final LinearLayout hostContainer1;

  @NonNull
  public final TextView hostEmail;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView hostLabel;

  @NonNull
  public final TextView hostName;

  /**
   * This is kept as a plain View with no cast, so the recipient container can be any view type.
   */
  @NonNull
  public final View recipientContainer;

  @NonNull
  public final TextView recipientEmail;

  @NonNull
  public final ImageView recipientIcon;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView signerLabel;

  private S2sStatusRecipientSignerBinding(@NonNull View rootView,
      @NonNull ChipGroup additionalDocuments,
      @NonNull LinearLayout additionalDocumentsContainer, @NonNull ImageView arrowDivider,
      @NonNull S2sStatusAuthLayoutBinding authContainer, @NonNull View divider,
      @Nullable LinearLayout hostContainer, @Nullable LinearLayout hostContainer1,
      @NonNull TextView hostEmail, @NonNull ImageView hostIcon, @NonNull TextView hostLabel,
      @NonNull TextView hostName, @NonNull View recipientContainer,
      @NonNull TextView recipientEmail, @NonNull ImageView recipientIcon,
      @NonNull TextView recipientName, @NonNull TextView signerLabel) {
    this.rootView = rootView;
    this.additionalDocuments = additionalDocuments;
    this.additionalDocumentsContainer = additionalDocumentsContainer;
    this.arrowDivider = arrowDivider;
    this.authContainer = authContainer;
    this.divider = divider;
    this.hostContainer = hostContainer;
    this.hostContainer1 = hostContainer1;
    this.hostEmail = hostEmail;
    this.hostIcon = hostIcon;
    this.hostLabel = hostLabel;
    this.hostName = hostName;
    this.recipientContainer = recipientContainer;
    this.recipientEmail = recipientEmail;
    this.recipientIcon = recipientIcon;
    this.recipientName = recipientName;
    this.signerLabel = signerLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusRecipientSignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusRecipientSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens in the next step
    // so that root remains the card's own view.
    View root = inflater.inflate(R.layout.s2s_status_recipient_signer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusRecipientSignerBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id first and break out on null, so the error below names whichever
    // required view was missing first, in this order.
    missingId: {
      id = R.id.additional_documents;
      ChipGroup additionalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocuments == null) {
        break missingId;
      }

      id = R.id.additional_documents_container;
      LinearLayout additionalDocumentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocumentsContainer == null) {
        break missingId;
      }

      id = R.id.arrow_divider;
      ImageView arrowDivider = ViewBindings.findChildViewById(rootView, id);
      if (arrowDivider == null) {
        break missingId;
      }

      id = R.id.auth_container;
      // The view is found and checked here, then passed to the nested binding's bind; any further
      // checks that bind makes happen there, not in this method.
      View authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }
      S2sStatusAuthLayoutBinding binding_authContainer = S2sStatusAuthLayoutBinding.bind(authContainer);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The host container is optional in this layout, so it is not checked.
      LinearLayout hostContainer = ViewBindings.findChildViewById(rootView, R.id.host_container);

      // This uses the same id as the lookup above and, like it, is never null-checked or recorded
      // in id, so a missing host container never raises the error below.
      LinearLayout hostContainer1 = ViewBindings.findChildViewById(rootView, R.id.host_container);

      id = R.id.host_email;
      TextView hostEmail = ViewBindings.findChildViewById(rootView, id);
      if (hostEmail == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.host_label;
      TextView hostLabel = ViewBindings.findChildViewById(rootView, id);
      if (hostLabel == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.recipient_container;
      View recipientContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipientContainer == null) {
        break missingId;
      }

      id = R.id.recipient_email;
      TextView recipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_icon;
      ImageView recipientIcon = ViewBindings.findChildViewById(rootView, id);
      if (recipientIcon == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.signer_label;
      TextView signerLabel = ViewBindings.findChildViewById(rootView, id);
      if (signerLabel == null) {
        break missingId;
      }

      // rootView is passed on uncast, and the two host containers may be null, while every other
      // argument has passed its null check.
      return new S2sStatusRecipientSignerBinding(rootView, additionalDocuments,
          additionalDocumentsContainer, arrowDivider, binding_authContainer, divider,
          hostContainer, hostContainer1, hostEmail, hostIcon, hostLabel, hostName,
          recipientContainer, recipientEmail, recipientIcon, recipientName, signerLabel);
    }
    // id holds the first required id whose lookup returned null; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
