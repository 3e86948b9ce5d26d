/*
 * Binds the controller's annotated view fields for ButterKnife. The constructor looks up each of
 * the six views in the source view and assigns it to the controller's package-private fields. A
 * missing view or one of the wrong type throws an exception right there. unbind clears those
 * fields and may be called only once.
 */
package com.dalreza.s2s.fragment.creation.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

public class DocumentsUIController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private DocumentsUIController target;

  @UiThread
  public DocumentsUIController_ViewBinding(DocumentsUIController target, View source) {
    this.target = target;

    target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", RecyclerView.class);
    target.envelopeNameInput = Utils.findRequiredViewAsType(source, R.id.envelope_name, "field 'envelopeNameInput'", EditText.class);
    target.envelopeNameLayout = Utils.findRequiredViewAsType(source, R.id.envelope_name_layout, "field 'envelopeNameLayout'", CustomTextInputLayout.class);
    target.titleDocuments = Utils.findRequiredViewAsType(source, R.id.title_documents, "field 'titleDocuments'", TextView.class);
    target.addDocument = Utils.findRequiredViewAsType(source, R.id.add_document, "field 'addDocument'", ImageTextButton.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'settings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsUIController target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated call fails at the check above
    // even if the field resets below throw.
    this.target = null;

    target.documents = null;
    target.envelopeNameInput = null;
    target.envelopeNameLayout = null;
    target.titleDocuments = null;
    target.addDocument = null;
    target.settings = null;
  }
}
