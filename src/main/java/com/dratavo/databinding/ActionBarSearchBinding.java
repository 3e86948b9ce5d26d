/*
 * Binds the action_bar_search layout, a LinearLayout root holding an EditText, seven ImageButtons,
 * two TextViews, a ProgressBar, two plain divider views and a RelativeLayout panel. inflate
 * produces the tree and hands it to bind, which resolves the fourteen children by id in
 * alphabetical order and returns them, together with the root, in one holder whose fields never
 * change.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActionBarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backward;

  @NonNull
  public final ImageButton blackout;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView current;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final ImageButton erase;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ImageButton highlight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final RelativeLayout toolsPanel;

  private ActionBarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backward,
      @NonNull ImageButton blackout, @NonNull ImageButton close, @NonNull TextView counter,
      @NonNull TextView current, @NonNull View dividerView, @NonNull View dividerView2,
      @NonNull ImageButton erase, @NonNull ImageButton forward, @NonNull ImageButton highlight,
      @NonNull ProgressBar progress, @NonNull ImageButton searchButton,
      @NonNull EditText searchText, @NonNull RelativeLayout toolsPanel) {
    // Every field is final and assigned once here, so the holder never changes after bind returns.
    this.rootView = rootView;
    this.backward = backward;
    this.blackout = blackout;
    this.close = close;
    this.counter = counter;
    this.current = current;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.erase = erase;
    this.forward = forward;
    this.highlight = highlight;
    this.progress = progress;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.toolsPanel = toolsPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching; the
    // addView below attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSearchBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so breaking out of missingId leaves id pointing at
    // the first absent view, and only that one is reported even if later ones are also missing.
    int id;
    missingId: {
      id = R.id.backward;
      ImageButton backward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

      id = R.id.blackout;
      ImageButton blackout = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (blackout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // The two dividers are bound as plain View with no cast, so any widget type the layout uses
      // for them is accepted, while every other lookup throws ClassCastException on a type
      // mismatch.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.erase;
      ImageButton erase = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (erase == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageButton forward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.highlight;
      ImageButton highlight = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_text;
      // searchText must be an EditText; a plain TextView under this id would fail the cast rather
      // than the null check.
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tools_panel;
      RelativeLayout toolsPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolsPanel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null; the arguments follow the
      // constructor's order, and the root is cast to LinearLayout.
      return new ActionBarSearchBinding((LinearLayout) rootView, backward, blackout, close,
          counter, current, dividerView, dividerView2, erase, forward, highlight, progress,
          searchButton, searchText, toolsPanel);
    }
    // getResourceName converts the failing id to its package:type/name form, which gives the
    // NullPointerException a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
