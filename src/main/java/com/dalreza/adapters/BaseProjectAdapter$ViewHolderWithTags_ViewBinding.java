/*
 * Binds two views of a project view holder from its item view. The tags container is optional and
 * stays null when the layout lacks it. The menu is required, and Butter Knife's required lookup
 * throws if that view is missing. unbind clears both fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.dalreza.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class BaseProjectAdapter$ViewHolderWithTags_ViewBinding implements Unbinder {
  private BaseProjectAdapter.ViewHolderWithTags target;

  public BaseProjectAdapter$ViewHolderWithTags_ViewBinding(
      BaseProjectAdapter.ViewHolderWithTags target, View source) {
    this.target = target;

    target.tagsContainer = Utils.findOptionalViewAsType(source, R.id.tags_container, "field 'tagsContainer'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseProjectAdapter.ViewHolderWithTags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagsContainer = null;
    target.menu = null;
  }
}
