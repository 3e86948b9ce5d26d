/*
 * Wraps the other_app_item_list view tree: a RelativeLayout root with six required children. These
 * are a nested RecyclerView, an icon, a LinearLayout container, and three TextViews. bind resolves
 * the children in a fixed order and stops at the first one missing. Both inflate overloads funnel
 * into bind, so every instance holds non-null references to all six.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OtherAppItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This RecyclerView sits inside the item layout, so an adapter using this binding manages a
   * second list nested in each row.
   */
  @NonNull
  public final RecyclerView descriptionList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout metaData;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openApp;

  @NonNull
  public final TextView smallDescription;

  private OtherAppItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView descriptionList, @NonNull ImageView icon,
      @NonNull LinearLayout metaData, @NonNull TextView name, @NonNull TextView openApp,
      @NonNull TextView smallDescription) {
    this.rootView = rootView;
    this.descriptionList = descriptionList;
    this.icon = icon;
    this.metaData = metaData;
    this.name = name;
    this.openApp = openApp;
    this.smallDescription = smallDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in field order: description_list, icon, meta_data, name, open_app,
   * small_description. Only the first absent id is reported. For example, if icon and name are
   * both missing, the message names icon, because the break happens before name is looked up. The
   * root cast to RelativeLayout runs only after all six lookups succeed.
   */
  @NonNull
  public static OtherAppItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView descriptionList = ViewBindings.findChildViewById(rootView, R.id.description_list);
      if (descriptionList == null) {
        id = R.id.description_list;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      LinearLayout metaData = ViewBindings.findChildViewById(rootView, R.id.meta_data);
      if (metaData == null) {
        id = R.id.meta_data;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView openApp = ViewBindings.findChildViewById(rootView, R.id.open_app);
      if (openApp == null) {
        id = R.id.open_app;
        break missingId;
      }

      TextView smallDescription = ViewBindings.findChildViewById(rootView, R.id.small_description);
      if (smallDescription == null) {
        id = R.id.small_description;
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Constructor arguments must follow
      // the field order of the private constructor.
      return new OtherAppItemListBinding((RelativeLayout) rootView, descriptionList, icon, metaData,
          name, openApp, smallDescription);
    }
    // id holds whichever lookup failed last before the break, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherAppItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attachment is a separate
    // addView step.
    View root = inflater.inflate(R.layout.other_app_item_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
