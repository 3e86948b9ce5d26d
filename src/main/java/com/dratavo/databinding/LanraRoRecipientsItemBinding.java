/*
 * Binds the s2s_settings_recipients_item row layout: inflate creates the tree and passes its root
 * to bind, which looks up seven child views by id. bind stores them with the root in a final,
 * immutable holder. Lookups run in a fixed order and stop at the first missing view, so the
 * resulting exception names only that one id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public final class LanraRoRecipientsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final CheckBox phoneAuth;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final CustomTextInputLayout phoneInputLayout;

  @NonNull
  public final TextView recipientEmail;

  @NonNull
  public final ImageView recipientIcon;

  @NonNull
  public final TextView recipientName;

  private LanraRoRecipientsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout include, @NonNull RelativeLayout itemView, @NonNull CheckBox phoneAuth,
      @NonNull EditText phoneInput, @NonNull CustomTextInputLayout phoneInputLayout,
      @NonNull TextView recipientEmail, @NonNull ImageView recipientIcon,
      @NonNull TextView recipientName) {
    this.rootView = rootView;
    this.include = include;
    this.itemView = itemView;
    this.phoneAuth = phoneAuth;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.recipientEmail = recipientEmail;
    this.recipientIcon = recipientIcon;
    this.recipientName = recipientName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanraRoRecipientsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanraRoRecipientsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_settings_recipients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanraRoRecipientsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is overwritten
    // before each lookup, so when the block is left it still holds the id that failed.
    missingId: {
      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      // itemView is the root cast to RelativeLayout rather than a child lookup, so it is the same
      // object as rootView. A root of another type throws ClassCastException here.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.phone_auth;
      CheckBox phoneAuth = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuth == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      // The lookup's generic result is cast to CustomTextInputLayout on assignment, so a view with
      // this id but another class fails with ClassCastException instead of reaching the null
      // check.
      CustomTextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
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

      return new LanraRoRecipientsItemBinding((RelativeLayout) rootView, include, itemView,
          phoneAuth, phoneInput, phoneInputLayout, recipientEmail, recipientIcon, recipientName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable. For example, it gives package:id/phone_input when phone_input was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
