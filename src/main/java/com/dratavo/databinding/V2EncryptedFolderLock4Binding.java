/*
 * Binds the v2_encrypted_folder_lock4 layout, whose children are a create button, phone and
 * confirm EditTexts, an image and the tvForgotPass text view. Both inflate overloads lead to bind,
 * which resolves each child in a set order and either returns a filled binding or throws, naming
 * the first ID it could not find. The root ScrollView is stored twice, as rootView and as
 * contentLayout.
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

public final class V2EncryptedFolderLock4Binding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLockEncryptedCreate;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final EditText d4EtLockEncryptedConfirm;

  @NonNull
  public final EditText d4EtLockEncryptedPhone;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvForgotPass;

  private V2EncryptedFolderLock4Binding(@NonNull ScrollView rootView,
      @NonNull Button btnLockEncryptedCreate, @NonNull ScrollView contentLayout,
      @NonNull EditText d4EtLockEncryptedConfirm, @NonNull EditText d4EtLockEncryptedPhone,
      @NonNull ImageView imageView2, @NonNull TextView tvForgotPass) {
    this.rootView = rootView;
    this.btnLockEncryptedCreate = btnLockEncryptedCreate;
    this.contentLayout = contentLayout;
    this.d4EtLockEncryptedConfirm = d4EtLockEncryptedConfirm;
    this.d4EtLockEncryptedPhone = d4EtLockEncryptedPhone;
    this.imageView2 = imageView2;
    this.tvForgotPass = tvForgotPass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V2EncryptedFolderLock4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the new root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EncryptedFolderLock4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so below, and only when asked. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.v2_encrypted_folder_lock4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2EncryptedFolderLock4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_encrypted_create;
      Button btnLockEncryptedCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEncryptedCreate == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root itself; this line throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView contentLayout = (ScrollView) rootView;

      // Confirm is checked before phone, so a layout missing both reports
      // d4_et_lock_encrypted_confirm.
      id = R.id.d4_et_lock_encrypted_confirm;
      EditText d4EtLockEncryptedConfirm = ViewBindings.findChildViewById(rootView, id);
      if (d4EtLockEncryptedConfirm == null) {
        break missingId;
      }

      id = R.id.d4_et_lock_encrypted_phone;
      EditText d4EtLockEncryptedPhone = ViewBindings.findChildViewById(rootView, id);
      if (d4EtLockEncryptedPhone == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      return new V2EncryptedFolderLock4Binding((ScrollView) rootView, btnLockEncryptedCreate,
          contentLayout, d4EtLockEncryptedConfirm, d4EtLockEncryptedPhone, imageView2,
          tvForgotPass);
    }
    // Only a break reaches here, so id names the failed lookup; for example, a missing
    // tv_forgot_pass yields its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
