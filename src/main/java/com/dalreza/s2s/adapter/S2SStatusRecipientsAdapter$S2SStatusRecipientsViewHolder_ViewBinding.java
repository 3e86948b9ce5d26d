/*
 * Looks up each view of one recipient row by resource id and stores it in the matching field of
 * the row's view holder, then clears those same fields again in unbind. The constructor does all
 * the lookups at once, so the holder is fully filled before any of its fields are read. Calling
 * unbind drops the holder's references to the row's views, and calling it a second time throws.
 */
package com.dalreza.s2s.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;

public class S2SStatusRecipientsAdapter$S2SStatusRecipientsViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is also how
   * a second unbind call is detected.
   */
  private S2SStatusRecipientsAdapter.S2SStatusRecipientsViewHolder target;

  public S2SStatusRecipientsAdapter$S2SStatusRecipientsViewHolder_ViewBinding(S2SStatusRecipientsAdapter.S2SStatusRecipientsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view found
    // there has another type. Its error message names the quoted field, so a layout without any
    // one of these ids cannot be bound at all.
    target.recipientIcon = Utils.findRequiredViewAsType(source, R.id.recipient_icon, "field 'recipientIcon'", ImageView.class);
    target.recipientName = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'recipientName'", TextView.class);
    target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.recipient_email, "field 'recipientEmail'", TextView.class);
    target.hostIcon = Utils.findRequiredViewAsType(source, R.id.host_icon, "field 'hostIcon'", ImageView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
    target.hostEmail = Utils.findRequiredViewAsType(source, R.id.host_email, "field 'hostEmail'", TextView.class);
    target.hostContainer = Utils.findRequiredViewAsType(source, R.id.host_container, "field 'hostContainer'", LinearLayout.class);
    target.authContainer = Utils.findRequiredViewAsType(source, R.id.auth_container, "field 'authContainer'", LinearLayout.class);
    target.additionalDocuments = Utils.findRequiredViewAsType(source, R.id.additional_documents, "field 'additionalDocuments'", ChipGroup.class);
    target.additionalDocumentsContainer = Utils.findRequiredViewAsType(source, R.id.additional_documents_container, "field 'additionalDocumentsContainer'", LinearLayout.class);
    target.authTitle = Utils.findRequiredViewAsType(source, R.id.auth_title, "field 'authTitle'", TextView.class);
    target.authPicture = Utils.findRequiredViewAsType(source, R.id.auth_picture, "field 'authPicture'", ImageView.class);
    target.authPictureType = Utils.findRequiredViewAsType(source, R.id.auth_picture_type, "field 'authPictureType'", ImageView.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", TextView.class);
    target.authEmail = Utils.findRequiredViewAsType(source, R.id.auth_email, "field 'authEmail'", TextView.class);
    target.authPhone = Utils.findRequiredViewAsType(source, R.id.auth_phone, "field 'authPhone'", TextView.class);
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.social_container, "field 'socialContainer'", LinearLayout.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'phoneContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is nulled. This marks the binding as
    // cleared first while the local still reaches the holder's fields to null them.
    S2SStatusRecipientsAdapter.S2SStatusRecipientsViewHolder target = this.target;
    // A second unbind finds the field already null and fails loudly instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled here, in the same order, so none of them
    // keeps the row's view alive.
    target.recipientIcon = null;
    target.recipientName = null;
    target.recipientEmail = null;
    target.hostIcon = null;
    target.hostName = null;
    target.hostEmail = null;
    target.hostContainer = null;
    target.authContainer = null;
    target.additionalDocuments = null;
    target.additionalDocumentsContainer = null;
    target.authTitle = null;
    target.authPicture = null;
    target.authPictureType = null;
    target.authName = null;
    target.authEmail = null;
    target.authPhone = null;
    target.socialContainer = null;
    target.phoneContainer = null;
  }
}
