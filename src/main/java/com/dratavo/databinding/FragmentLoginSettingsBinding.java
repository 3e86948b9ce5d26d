/*
 * Looks up the views of the fragment_login_settings layout once and keeps them as typed final
 * fields, so callers reach them without searching again. Both inflate overloads build the view
 * tree and pass it to bind. bind searches for seventeen child ids in a fixed order and casts each
 * hit to its widget type. Only when every one is found does it pass them, with the root, to the
 * private constructor. The first id that is not found stops the search and is reported by resource
 * name in a NullPointerException.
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

public final class FragmentLoginSettingsBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. bind fills it by casting the view it was given, so
   * the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field in this class is required: bind throws before construction if any of them is
   * absent, so none is null once a binding exists.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView email;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView password;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final RelativeLayout phoneContainer;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final RelativeLayout timeZoneContainer;

  @NonNull
  public final TextView timeZoneTitle;

  /**
   * Private, so bind is the only way in. It gets views that bind has already found and checked,
   * and only stores them.
   */
  private FragmentLoginSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull ImageView arrow3,
      @NonNull LinearLayout container, @NonNull TextView email,
      @NonNull RelativeLayout emailContainer, @NonNull TextView emailTitle,
      @NonNull TextView password, @NonNull RelativeLayout passwordContainer,
      @NonNull TextView passwordTitle, @NonNull RelativeLayout phoneContainer,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberTitle,
      @NonNull TextView timeZone, @NonNull RelativeLayout timeZoneContainer,
      @NonNull TextView timeZoneTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.container = container;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailTitle = emailTitle;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordTitle = passwordTitle;
    this.phoneContainer = phoneContainer;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTitle = phoneNumberTitle;
    this.timeZone = timeZone;
    this.timeZoneContainer = timeZoneContainer;
    this.timeZoneTitle = timeZoneTitle;
  }

  /**
   * Returns the LinearLayout passed to the constructor, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentLoginSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentLoginSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent. A non-null
    // parent still supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose descendants carry these ids, not only one built by inflate.
   * ViewBindings.findChildViewById searches the children of rootView and returns null when
   * rootView is not a ViewGroup, so a non-container root fails on the first id.
   */
  @NonNull
  public static FragmentLoginSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as the single failure exit. A failed lookup breaks out and reaches the
    // throw below, while success returns from inside the block.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first miss, so only one missing id is reported even if several are
      // absent. For example, with arrow through container present but email absent, id is
      // R.id.email when the block is left.
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      RelativeLayout emailContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      RelativeLayout passwordContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.phone_container;
      RelativeLayout phoneContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_title;
      TextView phoneNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.time_zone;
      TextView timeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.time_zone_container;
      RelativeLayout timeZoneContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneContainer == null) {
        break missingId;
      }

      id = R.id.time_zone_title;
      TextView timeZoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentLoginSettingsBinding((LinearLayout) rootView, arrow, arrow1, arrow2,
          arrow3, container, email, emailContainer, emailTitle, password, passwordContainer,
          passwordTitle, phoneContainer, phoneNumber, phoneNumberTitle, timeZone, timeZoneContainer,
          timeZoneTitle);
    }
    // Turns the id left by the last assignment into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
