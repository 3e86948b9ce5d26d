/*
 * Looks up the fragment's five bound views in the given root view when constructed, and clears
 * them again in unbind. The fragment is held as target; unbind drops that reference first, so a
 * second call fails instead of silently repeating.
 */
package com.dalreza.dalletro.fragments.project;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class L2fProjectsFragment_ViewBinding implements Unbinder {
  private L2fProjectsFragment target;

  public L2fProjectsFragment_ViewBinding(L2fProjectsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.etDocumentName = Utils.findRequiredViewAsType(source, R.id.etDocumentName, "field 'etDocumentName'", EditText.class);
    target.btnAddDocument = Utils.findRequiredView(source, R.id.btnAddDocument, "field 'btnAddDocument'");
    target.btnAddDocumentText = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'btnAddDocumentText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvL2F, "field 'recyclerView'", RecyclerView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.customTextInputLayout, "field 'textInputLayout'", CustomTextInputLayout.class);
  }

  @Override
  public void unbind() {
    L2fProjectsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.etDocumentName = null;
    target.btnAddDocument = null;
    target.btnAddDocumentText = null;
    target.recyclerView = null;
    target.textInputLayout = null;
  }
}
