/*
 * Binds the add_form_mobile layout, a LinearLayout root with five RelativeLayout rows and five
 * ImageViews, to typed final fields. The one-argument inflate builds the tree without a parent,
 * the three-argument form can also attach it, and both hand the root to bind. bind checks the ten
 * ids in a fixed order and builds the binding only when all are found; otherwise it throws with
 * the resource name of the first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Does not change after construction, and the private constructor is reached only through bind.
 */
public final class AddFormMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five rows (enter_url, get_from_email, request_document, search_engine and
   * upload_file) is required, so a layout that omits any of them cannot be bound.
   */
  @NonNull
  public final RelativeLayout listRowEnterUrl;

  @NonNull
  public final RelativeLayout listRowGetFromEmail;

  @NonNull
  public final RelativeLayout listRowRequestDocument;

  @NonNull
  public final RelativeLayout listRowSearchEngine;

  @NonNull
  public final RelativeLayout listRowUploadFile;

  /**
   * The five ImageViews are looked up by their own ids, separately from the rows, so bind never
   * checks that an image sits inside a particular row.
   */
  @NonNull
  public final ImageView uploadEmail;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final ImageView uploadRequest;

  @NonNull
  public final ImageView uploadSearch;

  @NonNull
  public final ImageView uploadUrl;

  /**
   * Stores the arguments in declared order. Swapping two arguments of the same type, such as two
   * RelativeLayouts, would compile yet bind the wrong views.
   */
  private AddFormMobileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout listRowEnterUrl, @NonNull RelativeLayout listRowGetFromEmail,
      @NonNull RelativeLayout listRowRequestDocument, @NonNull RelativeLayout listRowSearchEngine,
      @NonNull RelativeLayout listRowUploadFile, @NonNull ImageView uploadEmail,
      @NonNull ImageView uploadImage, @NonNull ImageView uploadRequest,
      @NonNull ImageView uploadSearch, @NonNull ImageView uploadUrl) {
    this.rootView = rootView;
    this.listRowEnterUrl = listRowEnterUrl;
    this.listRowGetFromEmail = listRowGetFromEmail;
    this.listRowRequestDocument = listRowRequestDocument;
    this.listRowSearchEngine = listRowSearchEngine;
    this.listRowUploadFile = listRowUploadFile;
    this.uploadEmail = uploadEmail;
    this.uploadImage = uploadImage;
    this.uploadRequest = uploadRequest;
    this.uploadSearch = uploadSearch;
    this.uploadUrl = uploadUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFormMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFormMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_form_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFormMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned just before each search, breaking out leaves it on the view that
    // failed. For example, with upload_email absent the five row lookups pass and the exception
    // names upload_email.
    missingId: {
      id = R.id.list_row_enter_url;
      RelativeLayout listRowEnterUrl = ViewBindings.findChildViewById(rootView, id);
      if (listRowEnterUrl == null) {
        break missingId;
      }

      id = R.id.list_row_get_from_email;
      RelativeLayout listRowGetFromEmail = ViewBindings.findChildViewById(rootView, id);
      if (listRowGetFromEmail == null) {
        break missingId;
      }

      id = R.id.list_row_request_document;
      RelativeLayout listRowRequestDocument = ViewBindings.findChildViewById(rootView, id);
      if (listRowRequestDocument == null) {
        break missingId;
      }

      id = R.id.list_row_search_engine;
      RelativeLayout listRowSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (listRowSearchEngine == null) {
        break missingId;
      }

      id = R.id.list_row_upload_file;
      RelativeLayout listRowUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (listRowUploadFile == null) {
        break missingId;
      }

      id = R.id.upload_email;
      ImageView uploadEmail = ViewBindings.findChildViewById(rootView, id);
      if (uploadEmail == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_request;
      ImageView uploadRequest = ViewBindings.findChildViewById(rootView, id);
      if (uploadRequest == null) {
        break missingId;
      }

      id = R.id.upload_search;
      ImageView uploadSearch = ViewBindings.findChildViewById(rootView, id);
      if (uploadSearch == null) {
        break missingId;
      }

      id = R.id.upload_url;
      ImageView uploadUrl = ViewBindings.findChildViewById(rootView, id);
      if (uploadUrl == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout throws ClassCastException here,
      // after all lookups have passed.
      return new AddFormMobileBinding((LinearLayout) rootView, listRowEnterUrl, listRowGetFromEmail,
          listRowRequestDocument, listRowSearchEngine, listRowUploadFile, uploadEmail, uploadImage,
          uploadRequest, uploadSearch, uploadUrl);
    }
    // Converts the failing id to its resource name so the thrown message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
