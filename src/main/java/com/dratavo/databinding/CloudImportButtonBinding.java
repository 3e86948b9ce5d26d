/*
 * Binds the cloud_import_button layout, whose LinearLayout root holds a btn_text TextView and two
 * LinearLayouts, buttonImportFromCloud and layoutActionButton. bind looks up those three children
 * by id and takes cloudImportButton from the root itself, so cloudImportButton and getRoot refer
 * to the same view. An absent child makes bind throw a NullPointerException naming its id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class CloudImportButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout buttonImportFromCloud;

  /**
   * This is the same object as rootView. It is cast from the root instead of found by id, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout cloudImportButton;

  @NonNull
  public final LinearLayout layoutActionButton;

  private CloudImportButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnText,
      @NonNull LinearLayout buttonImportFromCloud, @NonNull LinearLayout cloudImportButton,
      @NonNull LinearLayout layoutActionButton) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.buttonImportFromCloud = buttonImportFromCloud;
    this.cloudImportButton = cloudImportButton;
    this.layoutActionButton = layoutActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudImportButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudImportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_import_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudImportButtonBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_text, buttonImportFromCloud, layoutActionButton, and id is set
    // before each, so a break reports the first view that is missing.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.buttonImportFromCloud;
      LinearLayout buttonImportFromCloud = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportFromCloud == null) {
        break missingId;
      }

      // This sits between two lookups but does not touch id. So the id reported after a failed
      // layoutActionButton search is still layoutActionButton.
      LinearLayout cloudImportButton = (LinearLayout) rootView;

      id = R.id.layoutActionButton;
      LinearLayout layoutActionButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButton == null) {
        break missingId;
      }

      return new CloudImportButtonBinding((LinearLayout) rootView, btnText,
          buttonImportFromCloud, cloudImportButton, layoutActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
