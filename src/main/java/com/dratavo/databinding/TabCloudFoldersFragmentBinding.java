/*
 * Exposes the tab_cloud_folders_fragment views: a RelativeLayout root, also published as
 * myboxButton, holding an image and a text label. inflate builds the tree, and bind resolves
 * imageView and textView by id, throwing with the resource name of the first one absent. The
 * constructor is private, so instances exist only after bind's checks pass.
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

public final class TabCloudFoldersFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child lookup; bind assigns the root itself, so this and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout myboxButton;

  @NonNull
  public final TextView textView;

  private TabCloudFoldersFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout myboxButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.myboxButton = myboxButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCloudFoldersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCloudFoldersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_cloud_folders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCloudFoldersFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Placed between the lookups. With imageView missing, the error names imageView. A root that
      // is not a RelativeLayout fails here with ClassCastException, before textView is looked up.
      RelativeLayout myboxButton = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TabCloudFoldersFragmentBinding((RelativeLayout) rootView, imageView, myboxButton,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
