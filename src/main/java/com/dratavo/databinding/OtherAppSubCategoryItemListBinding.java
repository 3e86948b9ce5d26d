/*
 * Wraps the other_app_sub_category_item_list view tree: a RelativeLayout root holding a title
 * TextView and a nested RecyclerView. bind resolves both children in order and fails on the first
 * one missing. The inflate overloads create the view and hand it to bind, so each instance holds
 * both references.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OtherAppSubCategoryItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a RecyclerView nested inside the row, so each sub-category item carries its own inner
   * list that callers must give an adapter.
   */
  @NonNull
  public final RecyclerView moreApps;

  @NonNull
  public final TextView subCategoryTitle;

  private OtherAppSubCategoryItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView moreApps, @NonNull TextView subCategoryTitle) {
    this.rootView = rootView;
    this.moreApps = moreApps;
    this.subCategoryTitle = subCategoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * more_apps is looked up before sub_category_title. If both are missing, the message names
   * more_apps only. After both succeed, the root is cast to RelativeLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static OtherAppSubCategoryItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView moreApps = ViewBindings.findChildViewById(rootView, R.id.more_apps);
      if (moreApps == null) {
        id = R.id.more_apps;
        break missingId;
      }

      TextView subCategoryTitle = ViewBindings.findChildViewById(rootView, R.id.sub_category_title);
      if (subCategoryTitle == null) {
        id = R.id.sub_category_title;
        break missingId;
      }

      return new OtherAppSubCategoryItemListBinding((RelativeLayout) rootView, moreApps,
          subCategoryTitle);
    }
    // The id recorded just before the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherAppSubCategoryItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppSubCategoryItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching waits for the flag check,
    // where a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.other_app_sub_category_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
