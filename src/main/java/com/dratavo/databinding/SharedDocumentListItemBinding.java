/*
 * Binds the shared_document_list_item layout: a RelativeLayout root holding a date text, a
 * document icon, a document name and an unshare text view. bind finds the four children by ID one
 * after another. It either returns a binding holding all of them or throws an exception naming the
 * first one missing. The inflate overloads simply inflate and call bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SharedDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final TextView docName;

  @NonNull
  public final TextView unshare;

  private SharedDocumentListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView docIcon, @NonNull TextView docName, @NonNull TextView unshare) {
    this.rootView = rootView;
    this.date = date;
    this.docIcon = docIcon;
    this.docName = docName;
    this.unshare = unshare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shared_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDocumentListItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // The four checks run in field order: date, doc_icon, doc_name, unshare. The block is left at
    // the first null, so a layout missing both doc_name and unshare reports doc_name.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.unshare;
      TextView unshare = ViewBindings.findChildViewById(rootView, id);
      if (unshare == null) {
        break missingId;
      }

      // Every break skips this line, so a binding never exists with a null child field.
      return new SharedDocumentListItemBinding((RelativeLayout) rootView, date, docIcon, docName,
          unshare);
    }
    // The message ends in the resource name of the missing ID, which is more useful in a crash log
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
