/*
 * Binds the v2_encrypted_folder_lock2 layout: an enter button, a phone EditText, an image, and
 * three text views including incorrectPass and tvForgotPass. Callers get an instance from either
 * inflate overload or from bind on a view they already have; every path runs through bind, which
 * checks the children in a fixed order. The binding keeps no state beyond these final references,
 * and contentLayout is the same ScrollView as the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V2EncryptedFolderLock2Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to ScrollView; the same object is stored in contentLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLockEncryptedEnter;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final EditText d2EtLockEncryptedPhone;

  @NonNull
  public final ImageView imageView2;

  /**
   * Like every other child field, this is never null in a built binding, because bind throws
   * instead of returning when a lookup fails.
   */
  @NonNull
  public final TextView incorrectPass;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvForgotPass;

  private V2EncryptedFolderLock2Binding(@NonNull ScrollView rootView,
      @NonNull Button btnLockEncryptedEnter, @NonNull ScrollView contentLayout,
      @NonNull EditText d2EtLockEncryptedPhone, @NonNull ImageView imageView2,
      @NonNull TextView incorrectPass, @NonNull TextView textView3, @NonNull TextView tvForgotPass) {
    this.rootView = rootView;
    this.btnLockEncryptedEnter = btnLockEncryptedEnter;
    this.contentLayout = contentLayout;
    this.d2EtLockEncryptedPhone = d2EtLockEncryptedPhone;
    this.imageView2 = imageView2;
    this.incorrectPass = incorrectPass;
    this.textView3 = textView3;
    this.tvForgotPass = tvForgotPass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V2EncryptedFolderLock2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result must be added to a hierarchy by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EncryptedFolderLock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; the root is
    // added to it separately, and only when attachToParent is true. In that case a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.v2_encrypted_folder_lock2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2EncryptedFolderLock2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_encrypted_enter;
      Button btnLockEncryptedEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEncryptedEnter == null) {
        break missingId;
      }

      // contentLayout is the root cast to ScrollView rather than a found descendant; it needs no
      // null check, but a root of another type throws ClassCastException here.
      ScrollView contentLayout = (ScrollView) rootView;

      id = R.id.d2_et_lock_encrypted_phone;
      EditText d2EtLockEncryptedPhone = ViewBindings.findChildViewById(rootView, id);
      if (d2EtLockEncryptedPhone == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported: with both incorrect_pass and tv_forgot_pass
      // absent, the error names incorrect_pass, because the block is left at the first failure.
      id = R.id.incorrect_pass;
      TextView incorrectPass = ViewBindings.findChildViewById(rootView, id);
      if (incorrectPass == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      return new V2EncryptedFolderLock2Binding((ScrollView) rootView, btnLockEncryptedEnter,
          contentLayout, d2EtLockEncryptedPhone, imageView2, incorrectPass, textView3,
          tvForgotPass);
    }
    // Reached only through a break, so id is the ID of the failed lookup; its resource name is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
