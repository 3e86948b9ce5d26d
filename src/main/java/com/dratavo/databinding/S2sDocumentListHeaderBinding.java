/*
 * Wraps the s2s_document_list_header layout, whose root is a RelativeLayout rather than a
 * LinearLayout, so getRoot returns that type. It keeps the envelope_name EditText, its
 * envelope_name_layout CustomTextInputLayout and an icon ImageView. inflate delegates to bind,
 * which resolves the three IDs in order and throws on the first absent one.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public final class S2sDocumentListHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText envelopeName;

  public final CustomTextInputLayout envelopeNameLayout;

  public final ImageView icon;

  private S2sDocumentListHeaderBinding(RelativeLayout rootView,
      EditText envelopeName, CustomTextInputLayout envelopeNameLayout,
      ImageView icon) {
    this.rootView = rootView;
    this.envelopeName = envelopeName;
    this.envelopeNameLayout = envelopeNameLayout;
    this.icon = icon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static S2sDocumentListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sDocumentListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.s2s_document_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sDocumentListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.envelope_name;
      EditText envelopeName = ViewBindings.findChildViewById(rootView, id);
      if (envelopeName == null) {
        break missingId;
      }

      id = R.id.envelope_name_layout;
      // The lookup is generic, so the declared type decides the cast; a view with this ID of
      // another class fails with ClassCastException rather than returning null.
      CustomTextInputLayout envelopeNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (envelopeNameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast here is to RelativeLayout, matching the rootView field type.
      return new S2sDocumentListHeaderBinding((RelativeLayout) rootView, envelopeName,
          envelopeNameLayout, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
