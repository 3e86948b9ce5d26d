/*
 * Binds the fragment_folders layout, whose root is a LinearLayout, to typed fields for a TabHost,
 * its tab strip, its content frame, a tab label and a ViewPager. Callers use inflate, which
 * delegates to bind, or call bind on an existing root. bind resolves all five children in a fixed
 * order before calling the constructor, so no instance is ever built with only some of its fields
 * found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager foldersPager;

  @NonNull
  public final TextView tab1;

  /**
   * TabHost expects descendants with the platform ids android.R.id.tabs and
   * android.R.id.tabcontent, so those two fields are resolved with framework ids rather than app
   * ids.
   */
  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private FragmentFoldersBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager foldersPager, @NonNull TextView tab1, @NonNull TabHost tabHost,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.foldersPager = foldersPager;
    this.tab1 = tab1;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here, skipping the constructor call and leaving id
    // set to the failing lookup.
    missingId: {
      id = R.id.folders_pager;
      ViewPager foldersPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.folders_pager);
      if (foldersPager == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tab1);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_host;
      TabHost tabHost = (TabHost) ViewBindings.findChildViewById(rootView, R.id.tab_host);
      if (tabHost == null) {
        break missingId;
      }

      // If this view is missing, getResourceName on the error path also resolves framework ids, so
      // the message shows the name with an android package prefix.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, android.R.id.tabcontent);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) ViewBindings.findChildViewById(rootView, android.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new FragmentFoldersBinding((LinearLayout) rootView, foldersPager, tab1, tabHost,
          tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
