/*
 * Connects the URL field and the submit button to UrlFormFragment. It assigns both fields, sends
 * editor actions to keyAction and button clicks, debounced, to submit. unbind clears the fields
 * and listeners and throws if it is called twice.
 */
package com.dratavo.mydocs.fragments.newform;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class UrlFormFragment_ViewBinding implements Unbinder {
  private UrlFormFragment target;

  private View urlTextView;
  private View submitView;

  @UiThread
  public UrlFormFragment_ViewBinding(final UrlFormFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.url_text, "field 'etUrl' and method 'keyAction'");
    // castView throws when the view found is not an EditText.
    target.etUrl = Utils.castView(view, R.id.url_text, "field 'etUrl'", EditText.class);
    urlTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. The boolean returned tells the text view whether the
        // action was handled.
        return target.keyAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fragment's fields can still be cleared after this.target is set to
    // null.
    UrlFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding views after its view is destroyed.
    target.etUrl = null;
    target.btnSubmit = null;

    ((TextView) urlTextView).setOnEditorActionListener(null);
    urlTextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
