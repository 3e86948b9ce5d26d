/*
 * Binds a layout whose root must be a ScrollView to nine required children: two icon and text
 * pairs, two RelativeLayout blocks, a privacy policy TextView, a RecyclerView and a feedback
 * TextView. inflate creates the root detached, adds it to a parent if asked, then calls bind. bind
 * looks up each child in declaration order and throws on the first one missing, so a returned
 * instance never holds a null child.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentFragmentBinding implements ViewBinding {
  /**
   * Kept as ScrollView so getRoot gives callers the scroll container without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView blueCloudIcon;

  @NonNull
  public final TextView blueCloudTextView;

  @NonNull
  public final ImageView green247Icon;

  @NonNull
  public final TextView green247TextView;

  @NonNull
  public final RelativeLayout info1;

  @NonNull
  public final RelativeLayout info2;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Only the reference is bound; no adapter or layout manager is set here, so the caller must
   * supply both.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView yourFeedBackTextView;

  /**
   * Private so that every instance passes through bind's checks first.
   */
  private PaymentFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView blueCloudIcon,
      @NonNull TextView blueCloudTextView, @NonNull ImageView green247Icon,
      @NonNull TextView green247TextView, @NonNull RelativeLayout info1,
      @NonNull RelativeLayout info2, @NonNull TextView privacyPolicy,
      @NonNull RecyclerView recyclerview, @NonNull TextView yourFeedBackTextView) {
    this.rootView = rootView;
    this.blueCloudIcon = blueCloudIcon;
    this.blueCloudTextView = blueCloudTextView;
    this.green247Icon = green247Icon;
    this.green247TextView = green247TextView;
    this.info1 = info1;
    this.info2 = info2;
    this.privacyPolicy = privacyPolicy;
    this.recyclerview = recyclerview;
    this.yourFeedBackTextView = yourFeedBackTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the ScrollView root; the parent, if any, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    // parent has to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it. Example: if info1 is
    // missing, bind breaks there, and privacy_policy, recyclerview and yourFeedBackTextView are
    // never looked up.
    missingId: {
      id = R.id.blueCloudIcon;
      ImageView blueCloudIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blueCloudIcon == null) {
        break missingId;
      }

      id = R.id.blueCloudTextView;
      TextView blueCloudTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blueCloudTextView == null) {
        break missingId;
      }

      id = R.id.green247Icon;
      ImageView green247Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (green247Icon == null) {
        break missingId;
      }

      id = R.id.green247TextView;
      TextView green247TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (green247TextView == null) {
        break missingId;
      }

      id = R.id.info1;
      RelativeLayout info1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      RelativeLayout info2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.yourFeedBackTextView;
      TextView yourFeedBackTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourFeedBackTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ScrollView, even with all nine
      // children found.
      return new PaymentFragmentBinding((ScrollView) rootView, blueCloudIcon, blueCloudTextView,
          green247Icon, green247TextView, info1, info2, privacyPolicy, recyclerview,
          yourFeedBackTextView);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
