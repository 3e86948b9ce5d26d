/*
 * Binds the s2s_security_from_recipient layout, a LinearLayout root holding a title, three switch
 * toggles, a chip group and an add button. inflate creates the view tree, and bind resolves the
 * six children by id into a final holder or throws a NullPointerException that names the first
 * missing id. The binding sets no view state; it only exposes the views.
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

import com.google.android.material.chip.ChipGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

public final class S2sSecurityFromRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup result is cast to AddBtnView on assignment, so a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final AddBtnView addAdditionalDocuments;

  /**
   * Holds the Material ChipGroup only; chips inside it are not tracked by this binding.
   */
  @NonNull
  public final ChipGroup additionalDocuments;

  @NonNull
  public final SwitchButton phoneNumber;

  @NonNull
  public final SwitchButton photo;

  @NonNull
  public final SwitchButton socialMedia;

  @NonNull
  public final TextView titleFromRecipient;

  private S2sSecurityFromRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull AddBtnView addAdditionalDocuments, @NonNull ChipGroup additionalDocuments,
      @NonNull SwitchButton phoneNumber, @NonNull SwitchButton photo,
      @NonNull SwitchButton socialMedia, @NonNull TextView titleFromRecipient) {
    this.rootView = rootView;
    this.addAdditionalDocuments = addAdditionalDocuments;
    this.additionalDocuments = additionalDocuments;
    this.phoneNumber = phoneNumber;
    this.photo = photo;
    this.socialMedia = socialMedia;
    this.titleFromRecipient = titleFromRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sSecurityFromRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sSecurityFromRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly. The
    // inflater is never asked to attach, so the returned root is always the inflated view.
    View root = inflater.inflate(R.layout.s2s_security_from_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sSecurityFromRecipientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If add_additional_documents is missing, the block exits here
      // with id still holding it, so that is the name reported even if later views are also
      // missing.
      id = R.id.add_additional_documents;
      AddBtnView addAdditionalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (addAdditionalDocuments == null) {
        break missingId;
      }

      id = R.id.additional_documents;
      ChipGroup additionalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocuments == null) {
        break missingId;
      }

      id = R.id.phone_number;
      SwitchButton phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.photo;
      SwitchButton photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.social_media;
      SwitchButton socialMedia = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia == null) {
        break missingId;
      }

      id = R.id.title_from_recipient;
      TextView titleFromRecipient = ViewBindings.findChildViewById(rootView, id);
      if (titleFromRecipient == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, the type
      // getRoot() declares.
      return new S2sSecurityFromRecipientBinding((LinearLayout) rootView, addAdditionalDocuments,
          additionalDocuments, phoneNumber, photo, socialMedia, titleFromRecipient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
