/*
 * Wraps the panel_bottom_mydocs view tree: a LinearLayout root with six required children looked
 * up by id. It also exposes a field named root that points at the root view itself. bind walks the
 * lookups in declaration order and throws at the first missing id. The two inflate overloads
 * create the view and pass it to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PanelBottomMydocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout findPdfBottomMenu;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final RelativeLayout notificationsBottomMenu;

  @NonNull
  public final RelativeLayout rightMenuBottomMenu;

  /**
   * This is the very object held in rootView and returned by getRoot(), so both paths reach one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout trashBin;

  private PanelBottomMydocsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout findPdfBottomMenu,
      @NonNull ImageView notificationIcon, @NonNull RelativeLayout notificationsBottomMenu,
      @NonNull RelativeLayout rightMenuBottomMenu, @NonNull LinearLayout root,
      @NonNull RelativeLayout trashBin) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.findPdfBottomMenu = findPdfBottomMenu;
    this.notificationIcon = notificationIcon;
    this.notificationsBottomMenu = notificationsBottomMenu;
    this.rightMenuBottomMenu = rightMenuBottomMenu;
    this.root = root;
    this.trashBin = trashBin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is bottomLayout, find_pdf_bottom_menu, notificationIcon,
   * notifications_bottom_menu, right_menu_bottom_menu, then trashBin. The root is cast between the
   * fifth and sixth lookups. If all five succeed but the root is not a LinearLayout, a
   * ClassCastException is thrown before trashBin is searched, even when trashBin is also missing.
   */
  @NonNull
  public static PanelBottomMydocsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }

      RelativeLayout findPdfBottomMenu = ViewBindings.findChildViewById(rootView, R.id.find_pdf_bottom_menu);
      if (findPdfBottomMenu == null) {
        id = R.id.find_pdf_bottom_menu;
        break missingId;
      }

      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, R.id.notificationIcon);
      if (notificationIcon == null) {
        id = R.id.notificationIcon;
        break missingId;
      }

      RelativeLayout notificationsBottomMenu = ViewBindings.findChildViewById(rootView, R.id.notifications_bottom_menu);
      if (notificationsBottomMenu == null) {
        id = R.id.notifications_bottom_menu;
        break missingId;
      }

      RelativeLayout rightMenuBottomMenu = ViewBindings.findChildViewById(rootView, R.id.right_menu_bottom_menu);
      if (rightMenuBottomMenu == null) {
        id = R.id.right_menu_bottom_menu;
        break missingId;
      }

      // The "root" view is the layout's root view itself
      LinearLayout root = (LinearLayout) rootView;

      // trashBin comes after the root cast. A missing trashBin on a LinearLayout root therefore
      // still reaches the named-id exception below.
      RelativeLayout trashBin = ViewBindings.findChildViewById(rootView, R.id.trashBin);
      if (trashBin == null) {
        id = R.id.trashBin;
        break missingId;
      }

      // rootView and root refer to the same object here, and the arguments follow the
      // constructor's parameter order.
      return new PanelBottomMydocsBinding((LinearLayout) rootView, bottomLayout, findPdfBottomMenu,
          notificationIcon, notificationsBottomMenu, rightMenuBottomMenu, root, trashBin);
    }
    // Only the six looked-up ids can land here; the root field never causes a missing-id failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelBottomMydocsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBottomMydocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the inflated tree, the same object bind later stores both as
    // rootView and in the root field.
    View root = inflater.inflate(R.layout.panel_bottom_mydocs, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
