/*
 * Binds a layout whose FrameLayout root holds an icon and two AppCompatTextView labels. inflate
 * builds R.layout.my_docs_fill_like_pro_adapter_new_design and passes the root to bind. bind finds
 * the icon, the name and the subtitle in that order, and builds an instance only when all three
 * exist; otherwise it throws with the name of the first missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class MyDocsFillLikeProAdapterNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView projectName;

  @NonNull
  public final AppCompatTextView subtitle;

  private MyDocsFillLikeProAdapterNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull AppCompatTextView projectName,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.projectName = projectName;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocsFillLikeProAdapterNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout parameters and is left for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocsFillLikeProAdapterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, since the parent only shapes the
    // root's layout parameters. The attach is done below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_docs_fill_like_pro_adapter_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocsFillLikeProAdapterNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If the icon is present but project_name is absent, the break runs with id at project_name,
    // so subtitle is never checked and the message names project_name.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.project_name;
      AppCompatTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root view has another type.
      return new MyDocsFillLikeProAdapterNewDesignBinding((FrameLayout) rootView, icon,
          projectName, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
