/*
 * Binds the 27 views of R.layout.activity_inbox_info, an info screen under a ScrollView root, to
 * public final fields. inflate creates the tree and forwards its root to bind, which looks up each
 * id beneath that root in a fixed order. bind passes the results to the private constructor only
 * if every lookup succeeds. Callers then read the views straight from the fields and use getRoot
 * for the top of the tree. The instance holds no other state, and the views it exposes belong to
 * the tree that was bound.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityInboxInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout authContainer;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout dataContainer;

  /**
   * Declared as plain View, so a view of any class under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final LinearLayout geoContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final LinearLayout nameContainer;

  /**
   * A RelativeLayout in this layout, unlike the LinearLayout containers around it; the layout must
   * declare it with that class.
   */
  @NonNull
  public final RelativeLayout phoneContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final RelativeLayout socialContainer;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView tvDocumentDate;

  @NonNull
  public final TextView tvDocumentId;

  @NonNull
  public final TextView tvDocumentName;

  /**
   * tvDownloaded, tvExported, tvGeo and tvSaved are typed AppCompatTextView. bind therefore
   * requires those ids to resolve to that class or a subclass; a plain TextView there fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDownloaded;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final AppCompatTextView tvExported;

  @NonNull
  public final AppCompatTextView tvGeo;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSaved;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityInboxInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout authContainer, @NonNull ImageButton close,
      @NonNull LinearLayout dataContainer, @NonNull View divider,
      @NonNull LinearLayout emailContainer, @NonNull LinearLayout geoContainer,
      @NonNull RelativeLayout header, @NonNull ImageView ivAvatar, @NonNull ImageView ivSocial,
      @NonNull LinearLayout nameContainer, @NonNull RelativeLayout phoneContainer,
      @NonNull ImageView phoneIcon, @NonNull TextView phoneNumberTextView,
      @NonNull RelativeLayout socialContainer, @NonNull LinearLayout statusContainer,
      @NonNull TextView tvDocumentDate, @NonNull TextView tvDocumentId,
      @NonNull TextView tvDocumentName, @NonNull AppCompatTextView tvDownloaded,
      @NonNull TextView tvEmail, @NonNull AppCompatTextView tvExported,
      @NonNull AppCompatTextView tvGeo, @NonNull TextView tvIp, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvSaved, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.authContainer = authContainer;
    this.close = close;
    this.dataContainer = dataContainer;
    this.divider = divider;
    this.emailContainer = emailContainer;
    this.geoContainer = geoContainer;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivSocial = ivSocial;
    this.nameContainer = nameContainer;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneNumberTextView = phoneNumberTextView;
    this.socialContainer = socialContainer;
    this.statusContainer = statusContainer;
    this.tvDocumentDate = tvDocumentDate;
    this.tvDocumentId = tvDocumentId;
    this.tvDocumentName = tvDocumentName;
    this.tvDownloaded = tvDownloaded;
    this.tvEmail = tvEmail;
    this.tvExported = tvExported;
    this.tvGeo = tvGeo;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvSaved = tvSaved;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind cast and stored, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityInboxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent, so bind
    // receives the ScrollView. Parent still supplies layout params. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_inbox_info, parent, false);
    if (attachToParent) {
      // The root is added to parent only after inflation, so the value passed on to bind is still
      // the root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The lookups stop at the first miss, so only one id is reported even when several are absent.
    // For example, with both tv_geo and tv_ip gone, the message names tv_geo because it is checked
    // earlier.
    missingId: {
      id = R.id.auth_container;
      // findChildViewById yields null for an id that is not found. Its generic result is cast to
      // the variable's declared type on assignment, so a view of the wrong class throws here
      // instead of returning null.
      LinearLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.geo_container;
      LinearLayout geoContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_social;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      // phoneContainer, phoneIcon and phoneNumberTextView use camel-case ids, unlike the
      // snake_case ids around them; the R.id names must match exactly.
      id = R.id.phoneContainer;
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

      id = R.id.social_container;
      RelativeLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tv_document_date;
      TextView tvDocumentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentDate == null) {
        break missingId;
      }

      id = R.id.tv_document_id;
      TextView tvDocumentId = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentId == null) {
        break missingId;
      }

      id = R.id.tv_document_name;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_downloaded;
      AppCompatTextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_exported;
      AppCompatTextView tvExported = ViewBindings.findChildViewById(rootView, id);
      if (tvExported == null) {
        break missingId;
      }

      id = R.id.tv_geo;
      AppCompatTextView tvGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeo == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_saved;
      AppCompatTextView tvSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root itself must be a ScrollView or this
      // cast throws ClassCastException.
      return new ActivityInboxInfoBinding((ScrollView) rootView, authContainer, close,
          dataContainer, divider, emailContainer, geoContainer, header, ivAvatar, ivSocial,
          nameContainer, phoneContainer, phoneIcon, phoneNumberTextView, socialContainer,
          statusContainer, tvDocumentDate, tvDocumentId, tvDocumentName, tvDownloaded, tvEmail,
          tvExported, tvGeo, tvIp, tvName, tvSaved, tvUserEmail, tvUserName);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into its
    // package:type/entry name so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with unset fields; a layout lacking any
    // one required id fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
