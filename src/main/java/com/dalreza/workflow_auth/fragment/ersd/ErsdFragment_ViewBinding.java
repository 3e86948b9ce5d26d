/*
 * Connects ErsdFragment's bound fields and listener methods to views in its inflated layout, and
 * undoes this in unbind. The constructor looks up each required view by id, assigns the fragment's
 * fields, and forwards focus changes, after-text changes and debounced clicks to the fragment's
 * methods. The email field and send button are kept here so unbind can remove exactly the
 * listeners it added.
 */
package com.dalreza.workflow_auth.fragment.ersd;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ErsdFragment_ViewBinding implements Unbinder {
  private ErsdFragment target;

  /**
   * Send button, kept so unbind can clear its click listener.
   */
  private View view7f0a060b;

  /**
   * Email field, kept so unbind can detach its focus listener and text watcher.
   */
  private View view7f0a029c;

  /**
   * Held so the same watcher instance can be removed later.
   */
  private TextWatcher view7f0a029cTextWatcher;

  @UiThread
  public ErsdFragment_ViewBinding(final ErsdFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the view and fails with an exception if the layout has no view with this id; the
    // message names every binding that needs it.
    view = Utils.findRequiredView(source, R.id.email_edittext, "field 'emailEditText', method 'emailFocusChange', and method 'afterTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    view7f0a029c = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.emailFocusChange(v, hasFocus);
      }
    });
    // Only the after-change callback is forwarded; the other two are empty.
    view7f0a029cTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a029cTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'sendButtonClick'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", Button.class);
    view7f0a060b = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendButtonClick();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.etFix = Utils.findRequiredViewAsType(source, R.id.etFix, "field 'etFix'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErsdFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.sendButton = null;
    target.webView = null;
    target.etFix = null;

    // Detaches the listeners so the views no longer reference the fragment through them.
    view7f0a029c.setOnFocusChangeListener(null);
    ((TextView) view7f0a029c).removeTextChangedListener(view7f0a029cTextWatcher);
    view7f0a029cTextWatcher = null;
    view7f0a029c = null;
    view7f0a060b.setOnClickListener(null);
    view7f0a060b = null;
  }
}
