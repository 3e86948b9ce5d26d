/*
 * Wires the two views of an AppCategoryViewHolder: the constructor looks up the title TextView and
 * the nested RecyclerView in the inflated row and assigns them to the holder's fields, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.dalreza.other_apps.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class AppCategoryAdapterDelegate$AppCategoryViewHolder_ViewBinding implements Unbinder {
  private AppCategoryAdapterDelegate.AppCategoryViewHolder target;

  public AppCategoryAdapterDelegate$AppCategoryViewHolder_ViewBinding(AppCategoryAdapterDelegate.AppCategoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.sub_category_title, "field 'categoryTitle'", TextView.class);
    target.moreApps = Utils.findRequiredViewAsType(source, R.id.more_apps, "field 'moreApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppCategoryAdapterDelegate.AppCategoryViewHolder target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.moreApps = null;
  }
}
