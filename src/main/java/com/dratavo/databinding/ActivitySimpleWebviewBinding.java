/*
 * Builds a typed holder for a layout whose root is a RelativeLayout containing a WebView, an
 * ImageView, a LinearLayout, a nested RelativeLayout and two plain views. Control runs from either
 * inflate overload into bind, which looks up the six children in field order and either constructs
 * the binding or throws with the name of the first id it cannot find. The fields are public and
 * final, set once by the private constructor.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivitySimpleWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as plain View, so bind accepts any view class for this id; the same holds for
   * topShadow.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final View topShadow;

  @NonNull
  public final WebView webview;

  private ActivitySimpleWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View bottomShadow, @NonNull LinearLayout buttonPanel,
      @NonNull RelativeLayout titleContainer, @NonNull View topShadow, @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.bottomShadow = bottomShadow;
    this.buttonPanel = buttonPanel;
    this.titleContainer = titleContainer;
    this.topShadow = topShadow;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root even when a parent is
    // given; attachment, if asked for, happens on the next line and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      // With the target type View, this assignment cannot fail on class, only on absence.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new ActivitySimpleWebviewBinding((RelativeLayout) rootView, back, bottomShadow,
          buttonPanel, titleContainer, topShadow, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
