/*
 * Connects a RateBoxDialogFragment to its inflated layout. The constructor looks up each view by
 * id and stores it in the fragment's fields. It also attaches a text watcher to the feedback field
 * and debounced click listeners to the four buttons, and each listener forwards to a fragment
 * method. unbind works only once: it clears those fields and detaches every listener.
 */
package com.dratavo.mydocs.ratebox;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class RateBoxDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind checks it to reject a second call.
   */
  private RateBoxDialogFragment target;

  /**
   * Kept with the watcher below so unbind can remove exactly that listener from the same view.
   */
  private View feedBackView;

  private TextWatcher feedBackTextWatcher;

  private View okButtonView;

  private View sendButtonView;

  private View notNowButtonView;

  private View rateButtonView;

  public RateBoxDialogFragment_ViewBinding(final RateBoxDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.thanksTextView = Utils.findRequiredViewAsType(source, R.id.thanksTextView, "field 'thanksTextView'", TextView.class);
    // The description string names both the field and the handler that depend on this id, so a
    // lookup error shows what needs it.
    view = Utils.findRequiredView(source, R.id.feedbackEditText, "field 'feedBackEditText' and method 'afterTextChanged'");
    target.feedBackEditText = Utils.castView(view, R.id.feedbackEditText, "field 'feedBackEditText'", EditText.class);
    feedBackView = view;
    // Only afterTextChanged forwards to the fragment, so it gets one call per edit, after the text
    // is already updated; the other two callbacks are empty.
    feedBackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(feedBackTextWatcher);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'onOkButtonClicked'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", TextView.class);
    okButtonView = view;
    // Clicks go through doClick, so a quick burst of taps calls onOkButtonClicked once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClicked();
      }
    });
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendButtonClicked'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    // Same debounced forwarding as the OK button, here to onSendButtonClicked; the not-now and
    // rate buttons below follow the same pattern with their own handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notNowButton, "field 'notNowButton' and method 'onNotNowButtonClicked'");
    target.notNowButton = Utils.castView(view, R.id.notNowButton, "field 'notNowButton'", TextView.class);
    notNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton, "field 'rateButton' and method 'onRateButtonClicked'");
    target.rateButton = Utils.castView(view, R.id.rateButton, "field 'rateButton'", TextView.class);
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RateBoxDialogFragment target = this.target;
    // target is set to null right after this check, so a repeat unbind throws here instead of
    // running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that touches them after
    // unbind must expect null.
    target.titleTextView = null;
    target.thanksTextView = null;
    target.feedBackEditText = null;
    target.ratingBar = null;
    target.okButton = null;
    target.buttonsContainer = null;
    target.sendButton = null;
    target.notNowButton = null;
    target.rateButton = null;

    ((TextView) feedBackView).removeTextChangedListener(feedBackTextWatcher);
    // Listeners are detached through the saved views rather than the fragment fields, because
    // those fields are already null at this point.
    feedBackTextWatcher = null;
    feedBackView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    notNowButtonView.setOnClickListener(null);
    notNowButtonView = null;
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
  }
}
