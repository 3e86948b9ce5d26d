/*
 * Connects CustomDialog's annotated fields and click handlers to the views of an inflated layout.
 * The constructor finds each view by id, assigns it to the target's field and attaches click
 * listeners that call onClickNegative, onClickPositive or onClickCross. unbind later clears those
 * fields and listeners, and it may run only once per binding.
 */
package com.dratavo.common_uses.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  private View closeCrossView;

  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    // Required views throw if the layout lacks them or they have the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onClickNegative'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", TextView.class);
    negativeButtonView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNegative();
      }
    });
    target.notNowButtonDivider = Utils.findRequiredView(source, R.id.notNowButtonDivider, "field 'notNowButtonDivider'");
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onClickPositive'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPositive();
      }
    });
    // Optional views become null when absent, matching the nullable fields in CustomDialog.
    target.etText = Utils.findOptionalViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.btnShowPass = Utils.findOptionalViewAsType(source, R.id.btnShowPass, "field 'btnShowPass'", ImageButton.class);
    // The cross gets a listener only if the layout has one; unbind checks closeCrossView for the
    // same reason.
    view = source.findViewById(R.id.cross);
    target.closeCross = view;
    if (view != null) {
      closeCrossView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickCross();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.negativeButton = null;
    target.notNowButtonDivider = null;
    target.positiveButton = null;
    target.etText = null;
    target.btnShowPass = null;
    target.closeCross = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    if (closeCrossView != null) {
      closeCrossView.setOnClickListener(null);
      closeCrossView = null;
    }
  }
}
