/*
 * ButterKnife binding for AbsRecipientViewHolder. The constructor finds the six shared row views
 * in the given item view and assigns them straight into the holder's package-visible fields, and
 * unbind clears them again. ButterKnife.bind, called in the holder's constructor, creates this
 * object.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds the views shared by owner and recipient rows.
 */
public class AbsShareRecipientAdapterDelegate$AbsRecipientViewHolder_ViewBinding implements Unbinder {
  private AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder target;

  public AbsShareRecipientAdapterDelegate$AbsRecipientViewHolder_ViewBinding(
      AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and its
    // message carries the quoted field text. A layout lacking any of these ids therefore fails at
    // bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.notificationSettings = Utils.findRequiredViewAsType(source, R.id.notification_settings, "field 'notificationSettings'", ViewGroup.class);
    target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'settingsContainer'", ViewGroup.class);
    target.notifyInfo = Utils.findRequiredViewAsType(source, R.id.notify_info, "field 'notifyInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder target = this.target;
    // A second unbind throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer points at the row's views after
    // unbinding.
    target.name = null;
    target.email = null;
    target.settings = null;
    target.notificationSettings = null;
    target.settingsContainer = null;
    target.notifyInfo = null;
  }
}
