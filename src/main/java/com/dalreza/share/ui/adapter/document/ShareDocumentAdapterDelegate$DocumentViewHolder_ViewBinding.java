/*
 * Binds the six child views of an inflated document row into the matching fields of a
 * DocumentViewHolder, and clears them again. The constructor looks up each view by resource id
 * under the row's root view and casts it to the field's type. unbind nulls every field and the
 * stored holder, so a binding can be released once.
 */
package com.dalreza.share.ui.adapter.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ShareDocumentAdapterDelegate$DocumentViewHolder_ViewBinding implements Unbinder {
  private ShareDocumentAdapterDelegate.DocumentViewHolder target;

  public ShareDocumentAdapterDelegate$DocumentViewHolder_ViewBinding(
      ShareDocumentAdapterDelegate.DocumentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws when the id is absent or the view has another
    // type, and the quoted text names the field in that error.
    target.docIcon = Utils.findRequiredViewAsType(source, R.id.doc_icon, "field 'docIcon'", ImageView.class);
    target.moveItem = Utils.findRequiredViewAsType(source, R.id.move_item, "field 'moveItem'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.fillableLable = Utils.findRequiredViewAsType(source, R.id.fillable_label, "field 'fillableLable'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDocumentAdapterDelegate.DocumentViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing fields that no
    // longer belong to it.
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
