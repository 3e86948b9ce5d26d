/*
 * Binds the file_explorer_activity_new_design layout, rooted at a LinearLayoutCompat, to typed
 * fields for nine child views, among them a SwipeRefreshLayout, a Toolbar and a
 * MyDocsRecyclerViewNewDesign. Either inflate overload inflates the layout and calls bind, which
 * can also be called on an existing tree. bind treats every child as required. It stops at the
 * first lookup that returns null and throws a NullPointerException naming that ID; otherwise it
 * casts the root and builds the binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;

public final class FileExplorerActivityNewDesignBinding implements ViewBinding {
  /**
   * Holds the same object bind received, stored with its LinearLayoutCompat type so getRoot needs
   * no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyDocsRecyclerViewNewDesign filesList;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final LinearLayoutCompat mainContainer;

  @NonNull
  public final LinearLayoutCompat placeholderContainer;

  @NonNull
  public final AppCompatImageView placeholderImage;

  @NonNull
  public final AppCompatTextView placeholderTitle;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button upload;

  /**
   * Private so that instances come only from bind, after all nine views have been found non-null.
   */
  private FileExplorerActivityNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyDocsRecyclerViewNewDesign filesList, @NonNull AppCompatTextView logout,
      @NonNull LinearLayoutCompat mainContainer,
      @NonNull LinearLayoutCompat placeholderContainer, @NonNull AppCompatImageView placeholderImage,
      @NonNull AppCompatTextView placeholderTitle,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar, @NonNull Button upload) {
    this.rootView = rootView;
    this.filesList = filesList;
    this.logout = logout;
    this.mainContainer = mainContainer;
    this.placeholderContainer = placeholderContainer;
    this.placeholderImage = placeholderImage;
    this.placeholderTitle = placeholderTitle;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FileExplorerActivityNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root are not applied and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileExplorerActivityNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching is done by addView below, so
    // inflate returns the root rather than parent. An attachToParent of true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.file_explorer_activity_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileExplorerActivityNewDesignBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // The checks run files_list, logout, main_container, placeholder_container, placeholder_image,
    // placeholder_title, swipe_container, toolbar, upload. If toolbar and upload were both
    // missing, id would still be R.id.toolbar at the break, so the message names toolbar alone.
    missingId: {
      id = R.id.files_list;
      MyDocsRecyclerViewNewDesign filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayoutCompat mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_container;
      LinearLayoutCompat placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      AppCompatTextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Casting rootView requires the passed root to be a LinearLayoutCompat; otherwise a
      // ClassCastException is thrown after all lookups have succeeded.
      return new FileExplorerActivityNewDesignBinding((LinearLayoutCompat) rootView, filesList,
          logout, mainContainer, placeholderContainer, placeholderImage, placeholderTitle,
          swipeContainer, toolbar, upload);
    }
    // Runs only after a break; getResourceName gives the package:type/entry name for the failing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
