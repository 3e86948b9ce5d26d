/*
 * Binds the v3_placeholder_empty_encrypted_folder layout: a LinearLayout root with a single
 * required ImageView. The inflate overloads and bind produce the same immutable pair of
 * references; bind throws if the image is missing, so a returned binding always holds both views.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V3PlaceholderEmptyEncryptedFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID below the root in bind; never null once a binding exists.
   */
  @NonNull
  public final ImageView imageView2;

  private V3PlaceholderEmptyEncryptedFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderEmptyEncryptedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the placeholder to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderEmptyEncryptedFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it by addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_placeholder_empty_encrypted_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderEmptyEncryptedFolderBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the image
      // was found.
      return new V3PlaceholderEmptyEncryptedFolderBinding((LinearLayout) rootView, imageView2);
    }
    // id can only be R.id.imageView2 here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
