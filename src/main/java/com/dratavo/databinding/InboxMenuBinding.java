/*
 * Binds the inbox_menu layout, a LinearLayout root whose seven menu entries are
 * AppCompatTextViews, and keeps each entry as a public final field. Both inflate overloads end in
 * bind, which resolves the entries one by one by ID. A binding is built only when all seven exist;
 * otherwise an exception names the first missing ID. bind also accepts a view inflated by other
 * means, as long as its root is a LinearLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class InboxMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView close;

  public final AppCompatTextView delete;

  public final AppCompatTextView download;

  public final AppCompatTextView export;

  public final AppCompatTextView info;

  public final AppCompatTextView saveToMybox;

  public final AppCompatTextView trackDocument;

  /**
   * Private, so instances come only from bind; the arguments arrive in the same order as the
   * lookups.
   */
  private InboxMenuBinding(LinearLayout rootView, AppCompatTextView close,
      AppCompatTextView delete, AppCompatTextView download,
      AppCompatTextView export, AppCompatTextView info,
      AppCompatTextView saveToMybox, AppCompatTextView trackDocument) {
    this.rootView = rootView;
    this.close = close;
    this.delete = delete;
    this.download = download;
    this.export = export;
    this.info = info;
    this.saveToMybox = saveToMybox;
    this.trackDocument = trackDocument;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InboxMenuBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static InboxMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InboxMenuBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Lookup order: close, delete, download, export, info, save_to_mybox, track_document.
    missingId: {
      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.export;
      AppCompatTextView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.save_to_mybox;
      AppCompatTextView saveToMybox = ViewBindings.findChildViewById(rootView, id);
      if (saveToMybox == null) {
        break missingId;
      }

      id = R.id.track_document;
      AppCompatTextView trackDocument = ViewBindings.findChildViewById(rootView, id);
      if (trackDocument == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new InboxMenuBinding((LinearLayout) rootView, close, delete, download, export, info,
          saveToMybox, trackDocument);
    }
    // For example, with the first five entries present and save_to_mybox absent, id is
    // R.id.save_to_mybox, and track_document is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
