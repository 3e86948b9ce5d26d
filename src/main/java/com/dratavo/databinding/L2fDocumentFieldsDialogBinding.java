/*
 * Binds a dialog that lists document fields. It inflates R.layout.l2f_document_fields_dialog and
 * exposes a RecyclerView and a header TextView under a LinearLayout root. bind finds both children
 * by ID, so a returned binding always holds a non-null RecyclerView that callers can configure
 * directly. A missing child produces a NullPointerException that names its ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class L2fDocumentFieldsDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvL2fFields;

  public final TextView tvHeader;

  private L2fDocumentFieldsDialogBinding(LinearLayout rootView,
      RecyclerView rvL2fFields, TextView tvHeader) {
    this.rootView = rootView;
    this.rvL2fFields = rvL2fFields;
    this.tvHeader = tvHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static L2fDocumentFieldsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; parent only provides layout parameters. addView runs only for
   * attachToParent true, and then a null parent throws.
   */
  public static L2fDocumentFieldsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l2f_document_fields_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static L2fDocumentFieldsDialogBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // rvL2fFields is looked up first, then tvHeader. For example, if only tvHeader is absent, the
    // RecyclerView was found but discarded, and the message names tvHeader.
    missingId: {
      id = R.id.rvL2fFields;
      RecyclerView rvL2fFields = ViewBindings.findChildViewById(rootView, id);
      if (rvL2fFields == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new L2fDocumentFieldsDialogBinding((LinearLayout) rootView, rvL2fFields, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
