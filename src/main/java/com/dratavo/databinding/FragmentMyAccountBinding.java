/*
 * Binds the fragment_my_account layout, whose views fall into two groups. Required views are each
 * checked in bind. Optional views, marked @Nullable, are looked up but may be absent. inflate
 * builds the tree and calls bind, which returns a binding only when every required view is found.
 * Otherwise it throws a NullPointerException naming the first missing required id in lookup order.
 * Callers must null-check the optional fields before use.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView accountId;

  @NonNull
  public final AppCompatCheckedTextView accountInformation;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerTitle;

  @Nullable
  public final TextView faxNumber;

  @Nullable
  public final TextView faxTitle;

  @Nullable
  public final TextView internalEmail;

  @NonNull
  public final AppCompatCheckedTextView personalInformation;

  @NonNull
  public final TextView planMyAccTextView;

  @NonNull
  public final AppCompatCheckedTextView settings;

  @NonNull
  public final TextView subscription;

  @Nullable
  public final LinearLayout subscriptionContainer;

  @Nullable
  public final TextView term;

  @Nullable
  public final TextView termTitle;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  private FragmentMyAccountBinding(@NonNull LinearLayout rootView, @Nullable TextView accountId,
      @NonNull AppCompatCheckedTextView accountInformation, @NonNull LinearLayout container,
      @NonNull LinearLayout containerTitle, @Nullable TextView faxNumber,
      @Nullable TextView faxTitle, @Nullable TextView internalEmail,
      @NonNull AppCompatCheckedTextView personalInformation, @NonNull TextView planMyAccTextView,
      @NonNull AppCompatCheckedTextView settings, @NonNull TextView subscription,
      @Nullable LinearLayout subscriptionContainer, @Nullable TextView term,
      @Nullable TextView termTitle, @NonNull TextView userEmail, @NonNull TextView userName,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.accountInformation = accountInformation;
    this.container = container;
    this.containerTitle = containerTitle;
    this.faxNumber = faxNumber;
    this.faxTitle = faxTitle;
    this.internalEmail = internalEmail;
    this.personalInformation = personalInformation;
    this.planMyAccTextView = planMyAccTextView;
    this.settings = settings;
    this.subscription = subscription;
    this.subscriptionContainer = subscriptionContainer;
    this.term = term;
    this.termTitle = termTitle;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // A required lookup that fails breaks out of this block with id set to its resource id. That
    // skips the constructor and reaches the throw.
    missingId: {
      // Optional view; may be null
      TextView accountId = (TextView) ViewBindings.findChildViewById(rootView, R.id.account_id);

      // Optional lookups pass their id constant directly and leave id untouched. This causes no
      // wrong report, because id is reassigned before every required lookup that can break.
      id = R.id.account_information;
      AppCompatCheckedTextView accountInformation = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountInformation == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and could not return the root itself, so
      // the root is cast here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_title;
      LinearLayout containerTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      // Optional views; may be null
      TextView faxNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.fax_number);
      TextView faxTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.fax_title);
      TextView internalEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.internal_email);

      id = R.id.personal_information;
      AppCompatCheckedTextView personalInformation = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInformation == null) {
        break missingId;
      }

      id = R.id.planMyAccTextView;
      TextView planMyAccTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planMyAccTextView == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatCheckedTextView settings = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      // Optional views; may be null
      LinearLayout subscriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subscription_container);
      TextView term = (TextView) ViewBindings.findChildViewById(rootView, R.id.term);
      TextView termTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.term_title);

      // Lookup order decides which id is reported. With subscription found but both user_email and
      // user_name absent, the message names user_email.
      id = R.id.user_email;
      TextView userEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only when every required view was found. The optional arguments may be null, and
      // the cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentMyAccountBinding((LinearLayout) rootView, accountId, accountInformation,
          container, containerTitle, faxNumber, faxTitle, internalEmail, personalInformation,
          planMyAccTextView, settings, subscription, subscriptionContainer, term, termTitle,
          userEmail, userName, userPhoto);
    }
    // Converts the failed required id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
