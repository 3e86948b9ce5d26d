/*
 * Binds the v2_encrypted_folder_lock3 layout: a create button, a password EditText and a confirm
 * EditText, two eye image views and another image. The inflate overloads and bind together build
 * one immutable holder of these views; bind is the single place where the children are resolved
 * and checked, and it throws on the first one it cannot find. contentLayout and the root are one
 * ScrollView instance.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V2EncryptedFolderLock3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLockEncryptedCreate;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final EditText d3EtLockEncryptedConfirm;

  @NonNull
  public final EditText d3EtLockEncryptedPass;

  /**
   * eye1 and eye2 are separate fields filled from different IDs, so each must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ImageView eye1;

  @NonNull
  public final ImageView eye2;

  @NonNull
  public final ImageView imageView2;

  private V2EncryptedFolderLock3Binding(@NonNull ScrollView rootView,
      @NonNull Button btnLockEncryptedCreate, @NonNull ScrollView contentLayout,
      @NonNull EditText d3EtLockEncryptedConfirm, @NonNull EditText d3EtLockEncryptedPass,
      @NonNull ImageView eye1, @NonNull ImageView eye2, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.btnLockEncryptedCreate = btnLockEncryptedCreate;
    this.contentLayout = contentLayout;
    this.d3EtLockEncryptedConfirm = d3EtLockEncryptedConfirm;
    this.d3EtLockEncryptedPass = d3EtLockEncryptedPass;
    this.eye1 = eye1;
    this.eye2 = eye2;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V2EncryptedFolderLock3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EncryptedFolderLock3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView runs only when attachToParent is true,
    // and then parent must be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.v2_encrypted_folder_lock3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2EncryptedFolderLock3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_encrypted_create;
      Button btnLockEncryptedCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEncryptedCreate == null) {
        break missingId;
      }

      // The root is reused as contentLayout, so no ID lookup is done for it and the cast is the
      // only check; a root that is not a ScrollView throws ClassCastException.
      ScrollView contentLayout = (ScrollView) rootView;

      // The confirm field is looked up before the password field, so if both are absent the
      // message names d3_et_lock_encrypted_confirm.
      id = R.id.d3_et_lock_encrypted_confirm;
      EditText d3EtLockEncryptedConfirm = ViewBindings.findChildViewById(rootView, id);
      if (d3EtLockEncryptedConfirm == null) {
        break missingId;
      }

      id = R.id.d3_et_lock_encrypted_pass;
      EditText d3EtLockEncryptedPass = ViewBindings.findChildViewById(rootView, id);
      if (d3EtLockEncryptedPass == null) {
        break missingId;
      }

      id = R.id.eye1;
      ImageView eye1 = ViewBindings.findChildViewById(rootView, id);
      if (eye1 == null) {
        break missingId;
      }

      id = R.id.eye2;
      ImageView eye2 = ViewBindings.findChildViewById(rootView, id);
      if (eye2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new V2EncryptedFolderLock3Binding((ScrollView) rootView, btnLockEncryptedCreate,
          contentLayout, d3EtLockEncryptedConfirm, d3EtLockEncryptedPass, eye1, eye2, imageView2);
    }
    // id holds whichever lookup broke out of the block; for example, a layout lacking only eye2
    // leads to the name of R.id.eye2 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
