/*
 * Gives typed access to the twenty child views of the fragment_auth layout, among them phone,
 * photo, socialLogin, fbLogin, gpLogin and getStarted. inflate produces the tree, and bind
 * resolves every id against it. All twenty are required, so a layout lacking any of them makes
 * bind throw instead of returning a partly filled object. The fields are public and final, so
 * callers read the views directly and the set of references never changes after construction.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts the view it receives to this type.
   */
  private final LinearLayout rootView;

  public final LinearLayout authElementContainer;

  public final TextView authMethod;

  public final LinearLayout fbLogin;

  public final Button getStarted;

  public final LinearLayout gpLogin;

  public final ImageView logo;

  public final LinearLayout phone;

  public final RelativeLayout phoneContainer;

  public final ImageView phoneIcon;

  public final TextView phoneNumberTextView;

  public final LinearLayout phonePhotoLogin;

  public final LinearLayout photo;

  public final TextView socialEmail;

  public final ImageView socialIcon;

  public final RelativeLayout socialInfoContainer;

  public final LinearLayout socialLogin;

  public final TextView socialName;

  public final ImageView tick;

  public final TextView welcome;

  public final TextView youHereTo;

  /**
   * Private, so instances only come from bind, which ensures that each argument is a non-null view
   * found under rootView.
   */
  private FragmentAuthBinding(LinearLayout rootView,
      LinearLayout authElementContainer, TextView authMethod,
      LinearLayout fbLogin, Button getStarted, LinearLayout gpLogin,
      ImageView logo, LinearLayout phone,
      RelativeLayout phoneContainer, ImageView phoneIcon,
      TextView phoneNumberTextView, LinearLayout phonePhotoLogin,
      LinearLayout photo, TextView socialEmail, ImageView socialIcon,
      RelativeLayout socialInfoContainer, LinearLayout socialLogin,
      TextView socialName, ImageView tick, TextView welcome,
      TextView youHereTo) {
    this.rootView = rootView;
    this.authElementContainer = authElementContainer;
    this.authMethod = authMethod;
    this.fbLogin = fbLogin;
    this.getStarted = getStarted;
    this.gpLogin = gpLogin;
    this.logo = logo;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneNumberTextView = phoneNumberTextView;
    this.phonePhotoLogin = phonePhotoLogin;
    this.photo = photo;
    this.socialEmail = socialEmail;
    this.socialIcon = socialIcon;
    this.socialInfoContainer = socialInfoContainer;
    this.socialLogin = socialLogin;
    this.socialName = socialName;
    this.tick = tick;
    this.welcome = welcome;
    this.youHereTo = youHereTo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Its root must be a LinearLayout and it must contain every id that bind asks for, or bind
    // throws.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      // With the single-argument inflate, parent is null and attachToParent is false, so this
      // branch is skipped; passing true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the same order as the constructor's parameters. When several views are
    // missing, the one checked first is reported: with both logo and tick absent, the message
    // names logo.
    missingId: {
      id = R.id.authElementContainer;
      LinearLayout authElementContainer = ViewBindings.findChildViewById(rootView, id);
      if (authElementContainer == null) {
        break missingId;
      }

      id = R.id.authMethod;
      TextView authMethod = ViewBindings.findChildViewById(rootView, id);
      if (authMethod == null) {
        break missingId;
      }

      // Some ids use underscores, such as fb_login and gp_login, while their fields are camelCase;
      // the field names do not change which ids are searched for.
      id = R.id.fb_login;
      LinearLayout fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.getStarted;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.gp_login;
      LinearLayout gpLogin = ViewBindings.findChildViewById(rootView, id);
      if (gpLogin == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      // phoneContainer and socialInfoContainer are RelativeLayouts while the other containers are
      // LinearLayouts. Each lookup's declared type must match the view in the layout, or the
      // assignment throws ClassCastException.
      RelativeLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.phonePhotoLogin;
      LinearLayout phonePhotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (phonePhotoLogin == null) {
        break missingId;
      }

      id = R.id.photo;
      LinearLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.socialEmail;
      TextView socialEmail = ViewBindings.findChildViewById(rootView, id);
      if (socialEmail == null) {
        break missingId;
      }

      id = R.id.socialIcon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.socialInfoContainer;
      RelativeLayout socialInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoContainer == null) {
        break missingId;
      }

      id = R.id.socialLogin;
      LinearLayout socialLogin = ViewBindings.findChildViewById(rootView, id);
      if (socialLogin == null) {
        break missingId;
      }

      id = R.id.socialName;
      TextView socialName = ViewBindings.findChildViewById(rootView, id);
      if (socialName == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.youHereTo;
      TextView youHereTo = ViewBindings.findChildViewById(rootView, id);
      if (youHereTo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new FragmentAuthBinding((LinearLayout) rootView, authElementContainer, authMethod,
          fbLogin, getStarted, gpLogin, logo, phone, phoneContainer, phoneIcon, phoneNumberTextView,
          phonePhotoLogin, photo, socialEmail, socialIcon, socialInfoContainer, socialLogin,
          socialName, tick, welcome, youHereTo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
