/*
 * Binds a cloud-account row under a ConstraintLayout root with five required children: a connect
 * AppCompatButton, an icon ImageView, an on/off SwitchCompat and two TextViews for email and name.
 * inflate builds R.layout.l2f_list_item_cloud and hands the tree to bind. bind resolves the
 * children in a fixed order and returns a binding with all five fields set, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class L2fListItemCloudBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to AppCompatButton on assignment, so a view with this ID of another
   * class throws ClassCastException instead of counting as missing. The same holds for swOnOff and
   * SwitchCompat.
   */
  public final AppCompatButton btnConnect;

  public final ImageView icCloudIcon;

  public final SwitchCompat swOnOff;

  public final TextView tvCloudEmail;

  public final TextView tvCloudName;

  private L2fListItemCloudBinding(ConstraintLayout rootView,
      AppCompatButton btnConnect, ImageView icCloudIcon,
      SwitchCompat swOnOff, TextView tvCloudEmail,
      TextView tvCloudName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.icCloudIcon = icCloudIcon;
    this.swOnOff = swOnOff;
    this.tvCloudEmail = tvCloudEmail;
    this.tvCloudName = tvCloudName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static L2fListItemCloudBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view only when attachToParent is true. In that
   * case parent must not be null, or addView throws.
   */
  public static L2fListItemCloudBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l2f_list_item_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static L2fListItemCloudBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Lookups run btnConnect, icCloudIcon, swOnOff, tvCloudEmail, tvCloudName. For example, if
    // swOnOff and tvCloudName are both missing, id equals R.id.swOnOff at the break, so the
    // message names swOnOff and the last two lookups never run.
    missingId: {
      id = R.id.btnConnect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.icCloudIcon;
      ImageView icCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (icCloudIcon == null) {
        break missingId;
      }

      id = R.id.swOnOff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      id = R.id.tvCloudEmail;
      TextView tvCloudEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudEmail == null) {
        break missingId;
      }

      id = R.id.tvCloudName;
      TextView tvCloudName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudName == null) {
        break missingId;
      }

      // Runs only after all five children were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new L2fListItemCloudBinding((ConstraintLayout) rootView, btnConnect, icCloudIcon,
          swOnOff, tvCloudEmail, tvCloudName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
