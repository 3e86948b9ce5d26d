/*
 * Assigns the five views of an AppItemViewHolder from the inflated row: the icon, name, short
 * description, open button and description list. unbind nulls them so the holder stops referring
 * to the row's views. The constructor runs first, and unbind may run only once after it.
 */
package com.dalreza.other_apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for AppItemViewHolder. The icon is resolved from appcompat's R and the other
 * ids from com.dratavo.R, so the import here refers to appcompat.
 */
public class AppItemAdapterDelegate$AppItemViewHolder_ViewBinding implements Unbinder {
  private AppItemAdapterDelegate.AppItemViewHolder target;

  public AppItemAdapterDelegate$AppItemViewHolder_ViewBinding(AppItemAdapterDelegate.AppItemViewHolder target, View source) {
    this.target = target;

    // Every lookup fails with a message naming the quoted field when the id is absent from source
    // or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dratavo.R.id.name, "field 'name'", TextView.class);
    target.smallDescription = Utils.findRequiredViewAsType(source, com.dratavo.R.id.small_description, "field 'smallDescription'", TextView.class);
    target.openApp = Utils.findRequiredViewAsType(source, com.dratavo.R.id.open_app, "field 'openApp'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.dratavo.R.id.description_list, "field 'description'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppItemAdapterDelegate.AppItemViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.smallDescription = null;
    target.openApp = null;
    target.description = null;
  }
}
