/*
 * Connects ChoiceDialog's fields to views found in a source view and routes header taps to its
 * close method; unbind reverses this. choices is optional and may end up null, while tvHeader is
 * required, so binding fails if it is missing.
 */
package com.dalreza.choice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ChoiceDialog_ViewBinding implements Unbinder {
  private ChoiceDialog target;

  private View headerView;

  @UiThread
  public ChoiceDialog_ViewBinding(final ChoiceDialog target, View source) {
    this.target = target;

    target.choices = Utils.findOptionalViewAsType(source, R.id.main_recycler, "field 'choices'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvHeader, "field 'header' and method 'close'");
    target.header = Utils.castView(view, R.id.tvHeader, "field 'header'", AppCompatTextView.class);
    headerView = view;
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps calls
    // close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceDialog target = this.target;
    // A second unbind throws, because clearing target marks the binding as already spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choices = null;
    target.header = null;

    // Removing the listener drops its reference to the dialog, which would otherwise stay
    // reachable through the header view.
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
