/*
 * Wraps the v2_encrypted_folder_lock1 layout and holds typed references to its send button, phone
 * EditText, image and text view, so callers need no findViewById calls. Both inflate overloads end
 * in bind, which looks up each child once and then either builds the binding or throws, naming the
 * first absent ID. The root ScrollView also serves as contentLayout, so those two fields point to
 * the same object.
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

public final class V2EncryptedFolderLock1Binding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the view it is given to ScrollView, so a root of any
   * other type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLockEncryptedSend;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final EditText d1EtLockEncryptedPhone;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  private V2EncryptedFolderLock1Binding(@NonNull ScrollView rootView,
      @NonNull Button btnLockEncryptedSend, @NonNull ScrollView contentLayout,
      @NonNull EditText d1EtLockEncryptedPhone, @NonNull ImageView imageView2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnLockEncryptedSend = btnLockEncryptedSend;
    this.contentLayout = contentLayout;
    this.d1EtLockEncryptedPhone = d1EtLockEncryptedPhone;
    this.imageView2 = imageView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V2EncryptedFolderLock1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EncryptedFolderLock1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even with a parent: the parent only supplies
    // layout params, and attaching is done by the explicit addView below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.v2_encrypted_folder_lock1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2EncryptedFolderLock1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_encrypted_send;
      Button btnLockEncryptedSend = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEncryptedSend == null) {
        break missingId;
      }

      // The root itself is used as contentLayout, with no child lookup, so this entry can never be
      // reported missing.
      ScrollView contentLayout = (ScrollView) rootView;

      id = R.id.d1_et_lock_encrypted_phone;
      EditText d1EtLockEncryptedPhone = ViewBindings.findChildViewById(rootView, id);
      if (d1EtLockEncryptedPhone == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new V2EncryptedFolderLock1Binding((ScrollView) rootView, btnLockEncryptedSend,
          contentLayout, d1EtLockEncryptedPhone, imageView2, textView);
    }
    // id still holds the lookup that failed: if the button is found but the EditText is not, id is
    // R.id.d1_et_lock_encrypted_phone and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
