/*
 * Gives typed access to the views of the add-project layout: a menu container, a close button, a
 * pager and five LinearLayouts used as buttons. inflate builds the layout and passes its root to
 * bind. bind finds each view by id and either passes them all to the private constructor or throws
 * on the first one that is missing. Every view here is required, so each field is non-null once an
 * instance exists.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Holds only final references fixed at construction; a new view tree needs a new binding.
 */
public final class FragmentAddProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addProjectMenu;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout fromEmailButton;

  @NonNull
  public final LinearLayout fromUrlButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout requestButton;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final LinearLayout uploadButton;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private FragmentAddProjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addProjectMenu, @NonNull ImageButton close,
      @NonNull LinearLayout fromEmailButton, @NonNull LinearLayout fromUrlButton,
      @NonNull ViewPager pager, @NonNull LinearLayout requestButton,
      @NonNull LinearLayout searchButton, @NonNull LinearLayout uploadButton) {
    this.rootView = rootView;
    this.addProjectMenu = addProjectMenu;
    this.close = close;
    this.fromEmailButton = fromEmailButton;
    this.fromUrlButton = fromUrlButton;
    this.pager = pager;
    this.requestButton = requestButton;
    this.searchButton = searchButton;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentAddProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when
   * attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static FragmentAddProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id naming the failed view; reaching the
    // return means all eight views were found.
    missingId: {
      id = R.id.add_project_menu;
      LinearLayout addProjectMenu = ViewBindings.findChildViewById(rootView, id);
      if (addProjectMenu == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.from_email_button;
      LinearLayout fromEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (fromEmailButton == null) {
        break missingId;
      }

      id = R.id.from_url_button;
      LinearLayout fromUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (fromUrlButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.request_button;
      LinearLayout requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.upload_button;
      LinearLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new FragmentAddProjectBinding((LinearLayout) rootView, addProjectMenu, close,
          fromEmailButton, fromUrlButton, pager, requestButton, searchButton, uploadButton);
    }
    // Runs only after a break and turns the failed id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
