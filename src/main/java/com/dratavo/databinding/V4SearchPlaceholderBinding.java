/*
 * Binds the v4_search_placeholder layout: a library button, a noResult text view, and the root
 * LinearLayout, which is also exposed as searchPhRoot. Both inflate overloads produce the tree and
 * pass it to bind. bind looks up the two children and reuses the root for the third field, so only
 * those two children can trigger the missing-ID exception.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V4SearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button library;

  @NonNull
  public final TextView noResult;

  /**
   * This points at the same object as rootView; bind takes it from the cast root rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout searchPhRoot;

  private V4SearchPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull Button library,
      @NonNull TextView noResult, @NonNull LinearLayout searchPhRoot) {
    this.rootView = rootView;
    this.library = library;
    this.noResult = noResult;
    this.searchPhRoot = searchPhRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V4SearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V4SearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only shaping layout params. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v4_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4SearchPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // library is looked up before no_result, so the exception names library's ID when both are
    // missing.
    missingId: {
      id = R.id.library;
      Button library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, before the
      // constructor call.
      LinearLayout searchPhRoot = (LinearLayout) rootView;

      return new V4SearchPlaceholderBinding((LinearLayout) rootView, library, noResult,
          searchPhRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
