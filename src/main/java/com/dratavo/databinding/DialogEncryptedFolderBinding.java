/*
 * Binds the encrypted-folder dialog layout: a close image, an OK button and two LinearLayout
 * containers under a LinearLayout root. inflate creates the tree and defers to bind, which looks
 * up the four children in a fixed order. A lookup that returns null ends binding with a
 * NullPointerException naming that ID, so a complete binding never holds a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class DialogEncryptedFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout encryptedFolderContainer;

  @NonNull
  public final Button ok;

  @NonNull
  public final LinearLayout successContainer;

  private DialogEncryptedFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout encryptedFolderContainer, @NonNull Button ok,
      @NonNull LinearLayout successContainer) {
    this.rootView = rootView;
    this.close = close;
    this.encryptedFolderContainer = encryptedFolderContainer;
    this.ok = ok;
    this.successContainer = successContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEncryptedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEncryptedFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters; attaching waits for attachToParent
    // and throws NullPointerException there if parent is null.
    View root = inflater.inflate(R.layout.dialog_encrypted_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEncryptedFolderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup jumps to the code after this block, skipping the constructor call; id
    // keeps the ID of that lookup.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.encrypted_folder_container;
      // encrypted_folder_container and success_container are separate lookups, so the layout must
      // contain both IDs even if only one is shown at a time.
      LinearLayout encryptedFolderContainer = ViewBindings.findChildViewById(rootView, R.id.encrypted_folder_container);
      if (encryptedFolderContainer == null) {
        break missingId;
      }

      id = R.id.ok;
      // The generic lookup takes its type from this variable, so a view with ID ok that is not a
      // Button causes ClassCastException rather than a null result.
      Button ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, R.id.success_container);
      if (successContainer == null) {
        break missingId;
      }

      // All four children were found; the root cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogEncryptedFolderBinding((LinearLayout) rootView, close,
          encryptedFolderContainer, ok, successContainer);
    }
    // Only the failure path reaches this line; for example a missing success container gives a
    // name ending in id/success_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
