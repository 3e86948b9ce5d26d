/*
 * Binds the fragment_contacts layout, whose FrameLayout root holds two RecyclerViews, contacts and
 * shimmer, and two LinearLayouts, emptyAdressbook and emptySearch, all exposed as non-null fields.
 * inflate parses the layout and calls bind, which resolves the four children once so callers can
 * fill or toggle them without further lookups. A binding exists only if every one of the four
 * views was found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final LinearLayout emptyAdressbook;

  @NonNull
  public final LinearLayout emptySearch;

  @NonNull
  public final RecyclerView shimmer;

  /**
   * Private so that only bind creates instances, after it has checked every view argument for
   * null.
   */
  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contacts,
      @NonNull LinearLayout emptyAdressbook, @NonNull LinearLayout emptySearch,
      @NonNull RecyclerView shimmer) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.emptyAdressbook = emptyAdressbook;
    this.emptySearch = emptySearch;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order contacts, empty_adressbook, empty_search, shimmer; when several are
    // missing, the exception names the earliest of them, e.g. contacts if both contacts and
    // shimmer are absent.
    missingId: {
      id = R.id.contacts;
      RecyclerView contacts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.empty_adressbook;
      LinearLayout emptyAdressbook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyAdressbook == null) {
        break missingId;
      }

      id = R.id.empty_search;
      LinearLayout emptySearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }

      id = R.id.shimmer;
      RecyclerView shimmer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new FragmentContactsBinding((FrameLayout) rootView, contacts, emptyAdressbook,
          emptySearch, shimmer);
    }
    // Resource names take the form package:type/entry, so a missing empty_search child is reported
    // as its package followed by :id/empty_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
