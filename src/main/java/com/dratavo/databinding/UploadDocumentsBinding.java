/*
 * Binds the upload_documents layout: a FrameLayout root, also exposed as uploadContainer, holding
 * close, textView4, web_only, a salesforce view and the LinearLayouts box, dropbox, google, local
 * and onedrive. All nine child ids are required; bind checks them in a fixed order and throws
 * naming the first missing one. inflate builds the layout unattached, adds it to the parent on
 * request and then binds it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class UploadDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout dropbox;

  @NonNull
  public final LinearLayout google;

  @NonNull
  public final LinearLayout local;

  @NonNull
  public final LinearLayout onedrive;

  /**
   * Typed as plain View, so any view class carrying the salesforce id satisfies the lookup.
   */
  @NonNull
  public final View salesforce;

  @NonNull
  public final TextView textView4;

  /**
   * Same object as getRoot, since bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout uploadContainer;

  @NonNull
  public final RelativeLayout webOnly;

  /**
   * Private, so every field is filled only by bind after all nine lookups pass.
   */
  private UploadDocumentsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView close, @NonNull LinearLayout dropbox, @NonNull LinearLayout google,
      @NonNull LinearLayout local, @NonNull LinearLayout onedrive, @NonNull View salesforce,
      @NonNull TextView textView4, @NonNull FrameLayout uploadContainer,
      @NonNull RelativeLayout webOnly) {
    this.rootView = rootView;
    this.box = box;
    this.close = close;
    this.dropbox = dropbox;
    this.google = google;
    this.local = local;
    this.onedrive = onedrive;
    this.salesforce = salesforce;
    this.textView4 = textView4;
    this.uploadContainer = uploadContainer;
    this.webOnly = webOnly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Check order sets the reported id: with box and web_only both missing, the message names
      // box.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dropbox;
      LinearLayout dropbox = ViewBindings.findChildViewById(rootView, id);
      if (dropbox == null) {
        break missingId;
      }

      id = R.id.google;
      LinearLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.local;
      LinearLayout local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      id = R.id.onedrive;
      LinearLayout onedrive = ViewBindings.findChildViewById(rootView, id);
      if (onedrive == null) {
        break missingId;
      }

      id = R.id.salesforce;
      View salesforce = ViewBindings.findChildViewById(rootView, id);
      if (salesforce == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast sits between the textView4 and web_only checks, so a root that is not a
      // FrameLayout throws ClassCastException before web_only is checked.
      FrameLayout uploadContainer = (FrameLayout) rootView;

      // Example: with every view present except web_only, id ends as R.id.web_only and that name
      // goes into the message.
      id = R.id.web_only;
      RelativeLayout webOnly = ViewBindings.findChildViewById(rootView, id);
      if (webOnly == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new UploadDocumentsBinding((FrameLayout) rootView, box, close, dropbox, google, local,
          onedrive, salesforce, textView4, uploadContainer, webOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UploadDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own FrameLayout root and only borrows layout
    // params from the parent.
    View root = inflater.inflate(R.layout.upload_documents, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }
}
