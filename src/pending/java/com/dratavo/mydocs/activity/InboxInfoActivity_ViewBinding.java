/*
 * Connects an InboxInfoActivity to the views in its layout and later releases them. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set. The two-argument constructor looks up each view by resource id and stores
 * it in a field of the activity. Missing required views make the lookup fail at once instead of
 * leaving a null field. unbind() reverses this by clearing every field, and may run only once per
 * binding.
 */
package com.dratavo.mydocs.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class InboxInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), which is how a second
   * unbind is detected.
   */
  private InboxInfoActivity target;

  public InboxInfoActivity_ViewBinding(InboxInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public InboxInfoActivity_ViewBinding(InboxInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type, so a layout change shows up when the binding is created.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_document_name, "field 'tvDocumentName'", TextView.class);
    target.tvDocumentId = Utils.findRequiredViewAsType(source, R.id.tv_document_id, "field 'tvDocumentId'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.tvDocumentDate = Utils.findRequiredViewAsType(source, R.id.tv_document_date, "field 'tvDocumentDate'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    // Field and id names differ here and on the next line: tvAuthName reads R.id.tv_name and
    // tvAuthEmail reads R.id.tv_email.
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAuthName'", TextView.class);
    target.tvAuthEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvAuthEmail'", TextView.class);
    // These four text fields are typed as AppCompatTextView, so the layout views with these ids
    // must be of that type or a subclass.
    target.tvGeolocation = Utils.findRequiredViewAsType(source, R.id.tv_geo, "field 'tvGeolocation'", AppCompatTextView.class);
    target.tvDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_downloaded, "field 'tvDownloaded'", AppCompatTextView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.tvExported = Utils.findRequiredViewAsType(source, R.id.tv_exported, "field 'tvExported'", AppCompatTextView.class);
    target.ivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAuthAvatar'", ImageView.class);
    target.ivAuthType = Utils.findRequiredViewAsType(source, R.id.iv_social, "field 'ivAuthType'", ImageView.class);
    target.authContainer = Utils.findRequiredViewAsType(source, R.id.auth_container, "field 'authContainer'", LinearLayout.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", LinearLayout.class);
    target.geoContainer = Utils.findRequiredViewAsType(source, R.id.geo_container, "field 'geoContainer'", LinearLayout.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameContainer'", LinearLayout.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", LinearLayout.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'dataContainer'", LinearLayout.class);
    // Bound only as a ViewGroup, so the layout may use any container type for this id.
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phoneContainer, "field 'phoneContainer'", ViewGroup.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.social_container, "field 'socialContainer'", RelativeLayout.class);
    // The one optional binding: if the layout has no R.id.tv_map, mapTextView becomes null instead
    // of the call failing, so code using it must check for null.
    target.mapTextView = Utils.findOptionalViewAsType(source, R.id.tv_map, "field 'mapTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the binding drop its own reference before the activity's
    // fields are cleared.
    InboxInfoActivity target = this.target;
    // A second unbind() finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after the binding is released;
    // each field set in the constructor is reset here, including the optional mapTextView.
    target.close = null;
    target.tvDocumentName = null;
    target.tvDocumentId = null;
    target.tvIp = null;
    target.tvDocumentDate = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.tvAuthName = null;
    target.tvAuthEmail = null;
    target.tvGeolocation = null;
    target.tvDownloaded = null;
    target.tvSaved = null;
    target.tvExported = null;
    target.ivAuthAvatar = null;
    target.ivAuthType = null;
    target.authContainer = null;
    target.statusContainer = null;
    target.geoContainer = null;
    target.nameContainer = null;
    target.emailContainer = null;
    target.dataContainer = null;
    target.phoneContainer = null;
    target.phoneNumberTextView = null;
    target.socialContainer = null;
    target.mapTextView = null;
  }
}
