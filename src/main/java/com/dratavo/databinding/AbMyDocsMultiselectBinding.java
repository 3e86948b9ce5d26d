/*
 * Binds the ab_my_docs_multiselect layout, a ConstraintLayout header holding two buttons and a
 * counter text. inflate produces the tree and passes it to bind, which resolves the three children
 * by id and returns one holder; its header field is the root view itself.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AbMyDocsMultiselectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final ConstraintLayout vgMultiSelectHeader;

  private AbMyDocsMultiselectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnSelectAll, @NonNull TextView tvCounter,
      @NonNull ConstraintLayout vgMultiSelectHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.tvCounter = tvCounter;
    this.vgMultiSelectHeader = vgMultiSelectHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbMyDocsMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbMyDocsMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; addView then attaches the
    // root, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ab_my_docs_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbMyDocsMultiselectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and record each id before searching, so a failure names the first
    // absent child; only presence is checked, and a view of a mismatched class surfaces as
    // ClassCastException.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      Button btnSelectAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // The header needs no lookup or null check because it is the root cast again, so
      // vgMultiSelectHeader and getRoot return the same object.
      ConstraintLayout vgMultiSelectHeader = (ConstraintLayout) rootView;

      return new AbMyDocsMultiselectBinding((ConstraintLayout) rootView, btnDone, btnSelectAll,
          tvCounter, vgMultiSelectHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
