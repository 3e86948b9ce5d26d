/*
 * Binds the about_us screen, whose ScrollView root holds four TextViews, one Button, three
 * ImageViews and a LinearLayout. inflate creates the tree and calls bind, which resolves all nine
 * children by id and returns them, together with the root, in one holder whose fields never
 * change; getRoot hands back that ScrollView.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ImageView ratingBar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  private AboutUsBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion,
      @NonNull Button btnRateApp, @NonNull ImageView close, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout12, @NonNull ImageView ratingBar,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnRateApp = btnRateApp;
    this.close = close;
    this.imageView = imageView;
    this.linearLayout12 = linearLayout12;
    this.ratingBar = ratingBar;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; attachment happens only through the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break out of missingId it still holds the
    // failing id for getResourceName; lookups run in constructor-argument order, so only the first
    // missing view is named even if several are absent.
    int id;
    missingId: {
      id = R.id.app_version;
      // A found view of another class throws ClassCastException here, not the NullPointerException
      // below, which covers only ids that are absent.
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btn_rate_app;
      Button btnRateApp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ImageView ratingBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires the layout's top
      // element to be a ScrollView.
      return new AboutUsBinding((ScrollView) rootView, appVersion, btnRateApp, close, imageView,
          linearLayout12, ratingBar, textView12, textView13, textView14);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // the failure is raised as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
