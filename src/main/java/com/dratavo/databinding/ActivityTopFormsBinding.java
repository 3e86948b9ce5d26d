/*
 * Binds the activity_top_forms layout, a LinearLayout root containing an AppCompat image button
 * and a RecyclerView, to typed fields. The inflate overloads inflate the layout and hand its root
 * to bind. bind requires both children and throws if either is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityTopFormsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBackTopForms;

  @NonNull
  public final RecyclerView rvTopForms;

  private ActivityTopFormsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBackTopForms, @NonNull RecyclerView rvTopForms) {
    this.rootView = rootView;
    this.btnBackTopForms = btnBackTopForms;
    this.rvTopForms = rvTopForms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with false so bind always receives the layout root; parent is added to
    // only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_top_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopFormsBinding bind(@NonNull View rootView) {
    // Remembers which id was being looked up when the labeled block is left early.
    int id;
    missingId: {
      id = R.id.btnBackTopForms;
      AppCompatImageButton btnBackTopForms = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBackTopForms == null) {
        break missingId;
      }

      id = R.id.rvTopForms;
      RecyclerView rvTopForms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTopForms == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a LinearLayout or this cast fails.
      return new ActivityTopFormsBinding((LinearLayout) rootView, btnBackTopForms, rvTopForms);
    }
    // Reports the first missing view by resource name; if btnBackTopForms is absent, the
    // rvTopForms lookup never runs, so only btnBackTopForms is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
