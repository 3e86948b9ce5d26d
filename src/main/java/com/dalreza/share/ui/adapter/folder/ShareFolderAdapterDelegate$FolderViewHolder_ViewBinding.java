/*
 * Binds the six child views of a row inflated for a folder into the fields of a FolderViewHolder,
 * and releases them. Each required lookup by id casts the view to its field type, and unbind nulls
 * the fields and the stored holder.
 */
package com.dalreza.share.ui.adapter.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ShareFolderAdapterDelegate$FolderViewHolder_ViewBinding implements Unbinder {
  private ShareFolderAdapterDelegate.FolderViewHolder target;

  public ShareFolderAdapterDelegate$FolderViewHolder_ViewBinding(
      ShareFolderAdapterDelegate.FolderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view type differs, so the layout must contain all six ids.
    target.docIcon = Utils.findRequiredViewAsType(source, R.id.doc_icon, "field 'docIcon'", ImageView.class);
    target.moveItem = Utils.findRequiredViewAsType(source, R.id.move_item, "field 'moveItem'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.fillableLable = Utils.findRequiredViewAsType(source, R.id.fillable_label, "field 'fillableLable'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareFolderAdapterDelegate.FolderViewHolder target = this.target;
    // The stored holder is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docIcon = null;
    target.moveItem = null;
    target.docName = null;
    target.date = null;
    target.delete = null;
    target.fillableLable = null;
  }
}
