/*
 * Wires FilledFormsFragment to its layout: the constructor looks up each annotated view in the
 * given root and stores it in the fragment. It also registers debouncing click listeners on the
 * back, settings and sort views that call the matching fragment methods. unbind reverses all of
 * this once.
 */
package com.dratavo.mydocs.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public class FilledFormsFragment_ViewBinding implements Unbinder {
  private FilledFormsFragment target;

  /**
   * These fields hold the views that received listeners, so unbind can remove them.
   */
  private View view7f0a00c8;

  private View view7f0a0610;

  private View view7f0a0646;

  public FilledFormsFragment_ViewBinding(final FilledFormsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.stub_container, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackPressed'");
    target.back = view;
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    target.vgHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'vgHeader'", ViewGroup.class);
    target.upperText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'upperText'", TextView.class);
    target.lowerText = Utils.findRequiredViewAsType(source, R.id.text, "field 'lowerText'", TextView.class);
    target.dropDownAnchor = Utils.findRequiredView(source, R.id.dropDownAnchor, "field 'dropDownAnchor'");
    // Settings and sort have only a handler, no field; settings gets the clicked view so it can
    // disable itself.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingsClicked'");
    view7f0a0610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_icon, "method 'onSortClicked'");
    view7f0a0646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilledFormsFragment target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shimmerLayout = null;
    target.emptyView = null;
    target.back = null;
    target.vgHeader = null;
    target.upperText = null;
    target.lowerText = null;
    target.dropDownAnchor = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment.
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
    view7f0a0646.setOnClickListener(null);
    view7f0a0646 = null;
  }
}
