/*
 * Binds the s2s_recipient_signer row layout, which has a host part and a recipient part: inflate
 * builds the tree and bind resolves its children into the fields of one final holder. Twelve
 * children are looked up as required and checked one by one, and the first missing id is reported
 * in a NullPointerException. The two host container fields are optional and may be null. itemView
 * and getRoot() both return the root view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sRecipientSignerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDivider;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  /**
   * Nullable because bind does not require it, so code reading it must check for null.
   */
  @Nullable
  public final LinearLayout hostContainer;

  /**
   * Filled from the same host_container id as hostContainer, so the two fields are either both
   * null or the same view.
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

  @NonNull
  public final RelativeLayout itemView;

  /**
   * Typed as plain View, so any view class under recipient_container is accepted without a cast
   * failure.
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

  private S2sRecipientSignerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowDivider, @NonNull ImageView delete, @NonNull ImageView edit,
      @Nullable LinearLayout hostContainer, @Nullable LinearLayout hostContainer1,
      @NonNull TextView hostEmail, @NonNull ImageView hostIcon, @NonNull TextView hostLabel,
      @NonNull TextView hostName, @NonNull RelativeLayout itemView,
      @NonNull View recipientContainer, @NonNull TextView recipientEmail,
      @NonNull ImageView recipientIcon, @NonNull TextView recipientName,
      @NonNull TextView signerLabel) {
    this.rootView = rootView;
    this.arrowDivider = arrowDivider;
    this.delete = delete;
    this.edit = edit;
    this.hostContainer = hostContainer;
    this.hostContainer1 = hostContainer1;
    this.hostEmail = hostEmail;
    this.hostIcon = hostIcon;
    this.hostLabel = hostLabel;
    this.hostName = hostName;
    this.itemView = itemView;
    this.recipientContainer = recipientContainer;
    this.recipientEmail = recipientEmail;
    this.recipientIcon = recipientIcon;
    this.recipientName = recipientName;
    this.signerLabel = signerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sRecipientSignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sRecipientSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout parameters for the
    // root. attachToRoot is false so the root view comes back, and addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.s2s_recipient_signer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sRecipientSignerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_divider;
      ImageView arrowDivider = ViewBindings.findChildViewById(rootView, id);
      if (arrowDivider == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Not required; may be null.
      LinearLayout hostContainer = ViewBindings.findChildViewById(rootView, R.id.host_container);

      // Neither host lookup changes id, so a later failure still reports the id of the view that
      // was actually missing.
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

      // Taken from the root by cast instead of lookup, so the constructor receives the same object
      // twice, as rootView and itemView.
      RelativeLayout itemView = (RelativeLayout) rootView;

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

      // Every required reference is non-null here, so the @NonNull fields hold; only the two host
      // containers may be null.
      return new S2sRecipientSignerBinding((RelativeLayout) rootView, arrowDivider, delete, edit,
          hostContainer, hostContainer1, hostEmail, hostIcon, hostLabel, hostName, itemView,
          recipientContainer, recipientEmail, recipientIcon, recipientName, signerLabel);
    }
    // Reached only by a break from the block above. The message uses the full resource name of the
    // failed id, such as package:id/signer_label when every view but the last was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
