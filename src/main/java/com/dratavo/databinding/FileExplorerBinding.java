/*
 * Binds the file_explorer layout, rooted at a RelativeLayout, to five child views: an ImageButton,
 * an AppCompatButton, a RelativeLayout header, a RecyclerView and an AppCompatTextView. inflate
 * builds the tree and passes its root to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first one absent. When all are present, it casts the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FileExplorerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView tvCloudName;

  private FileExplorerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull AppCompatButton btnLogout, @NonNull RelativeLayout header,
      @NonNull RecyclerView list, @NonNull AppCompatTextView tvCloudName) {
    this.rootView = rootView;
    this.back = back;
    this.btnLogout = btnLogout;
    this.header = header;
    this.list = list;
    this.tvCloudName = tvCloudName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attachToRoot is false; an attachToParent of
    // true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.file_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileExplorerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // The checks run back, btnLogout, header, list, tvCloudName. id holds the ID being checked, so
    // the break carries the first missing one to the throw.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCloudName;
      AppCompatTextView tvCloudName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudName == null) {
        break missingId;
      }

      // Reached only if all five children were found; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FileExplorerBinding((RelativeLayout) rootView, back, btnLogout, header, list,
          tvCloudName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
