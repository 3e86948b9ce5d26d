/*
 * Wraps the outline_entry view tree: a RelativeLayout root with two required TextViews, page and
 * title. Inflation and binding are chained, with inflate handing its result to bind. bind resolves
 * page first, then title, and throws for the first one absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OutlineEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView page;

  @NonNull
  public final TextView title;

  private OutlineEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView page,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.page = page;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If only title is missing, page is found, the second lookup fails, and the message names title.
   * If page is missing, title is never searched. The cast to RelativeLayout happens after both
   * lookups succeed.
   */
  @NonNull
  public static OutlineEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView page = ViewBindings.findChildViewById(rootView, R.id.page);
      if (page == null) {
        id = R.id.page;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new OutlineEntryBinding((RelativeLayout) rootView, page, title);
    }
    // The id left by the failed lookup becomes a resource name so the exception points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. Adding to the parent happens
    // afterwards, and only if requested.
    View root = inflater.inflate(R.layout.outline_entry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
