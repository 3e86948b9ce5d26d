/*
 * Gives typed access to the views of the account-info layout so callers use fields instead of
 * repeated id lookups. A caller gets an instance from inflate, which builds the layout and passes
 * its root to bind, or from bind alone when a view tree already exists. bind resolves each id
 * once, in a fixed order. It stops at the first required view it cannot find and throws an error
 * naming that view. Otherwise it hands every view to the private constructor, which only stores
 * them. Three views are optional and may be kept as null; all others are guaranteed non-null once
 * an instance exists.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Every field is final and set once in the constructor, so an instance always reflects the view
 * tree it was built from and must be rebuilt if that tree is replaced.
 */
public final class FragmentAccountInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copyEmail;

  @NonNull
  public final Button copyFax;

  /**
   * May be null because bind never checks this lookup; any code that uses it has to test for null
   * first.
   */
  @Nullable
  public final RecyclerView documents;

  @NonNull
  public final LinearLayout faxContainer;

  @NonNull
  public final TextView identificator;

  @NonNull
  public final TextView inboundFax;

  @NonNull
  public final TextView loginDate;

  @NonNull
  public final Button manageSubscription;

  @NonNull
  public final TextView dratavoEmail;

  @NonNull
  public final TextView registrationDate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView sharedAdministration;

  @NonNull
  public final LinearLayout sharedAdministrationContainer;

  /**
   * Optional in bind like documents, so it is null whenever the layout lacks the stub_view id.
   */
  @Nullable
  public final TextView stubView;

  @NonNull
  public final LinearLayout subscriptionContainer;

  /**
   * Optional and possibly null, unlike subscriptionContainer, which bind requires.
   */
  @Nullable
  public final LinearLayout subscriptionManageBtnContainer;

  @NonNull
  public final TextView subscriptionRenewalDate;

  @NonNull
  public final TextView subscriptionRenewalDateTitle;

  @NonNull
  public final TextView subscriptionTerm;

  @NonNull
  public final LinearLayout subscriptionTermContainer;

  @NonNull
  public final TextView subscriptionTermTitle;

  @NonNull
  public final TextView subscriptionTotalCharged;

  @NonNull
  public final LinearLayout subscriptionTotalChargedContainer;

  @NonNull
  public final TextView subscriptionTotalChargedTitle;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final TextView subscriptionTypeTitle;

  /**
   * Private, so instances can only come from bind, which has already checked every non-null
   * argument; the constructor itself checks nothing and simply stores each reference.
   */
  private FragmentAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull Button copyEmail,
      @NonNull Button copyFax, @Nullable RecyclerView documents, @NonNull LinearLayout faxContainer,
      @NonNull TextView identificator, @NonNull TextView inboundFax, @NonNull TextView loginDate,
      @NonNull Button manageSubscription, @NonNull TextView dratavoEmail,
      @NonNull TextView registrationDate, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView sharedAdministration,
      @NonNull LinearLayout sharedAdministrationContainer, @Nullable TextView stubView,
      @NonNull LinearLayout subscriptionContainer, @Nullable LinearLayout subscriptionManageBtnContainer,
      @NonNull TextView subscriptionRenewalDate, @NonNull TextView subscriptionRenewalDateTitle,
      @NonNull TextView subscriptionTerm, @NonNull LinearLayout subscriptionTermContainer,
      @NonNull TextView subscriptionTermTitle, @NonNull TextView subscriptionTotalCharged,
      @NonNull LinearLayout subscriptionTotalChargedContainer,
      @NonNull TextView subscriptionTotalChargedTitle, @NonNull TextView subscriptionType,
      @NonNull TextView subscriptionTypeTitle) {
    this.rootView = rootView;
    this.copyEmail = copyEmail;
    this.copyFax = copyFax;
    this.documents = documents;
    this.faxContainer = faxContainer;
    this.identificator = identificator;
    this.inboundFax = inboundFax;
    this.loginDate = loginDate;
    this.manageSubscription = manageSubscription;
    this.dratavoEmail = dratavoEmail;
    this.registrationDate = registrationDate;
    this.scrollView = scrollView;
    this.sharedAdministration = sharedAdministration;
    this.sharedAdministrationContainer = sharedAdministrationContainer;
    this.stubView = stubView;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionManageBtnContainer = subscriptionManageBtnContainer;
    this.subscriptionRenewalDate = subscriptionRenewalDate;
    this.subscriptionRenewalDateTitle = subscriptionRenewalDateTitle;
    this.subscriptionTerm = subscriptionTerm;
    this.subscriptionTermContainer = subscriptionTermContainer;
    this.subscriptionTermTitle = subscriptionTermTitle;
    this.subscriptionTotalCharged = subscriptionTotalCharged;
    this.subscriptionTotalChargedContainer = subscriptionTotalChargedContainer;
    this.subscriptionTotalChargedTitle = subscriptionTotalChargedTitle;
    this.subscriptionType = subscriptionType;
    this.subscriptionTypeTitle = subscriptionTypeTitle;
  }

  /**
   * Returns the same view bind was given, which callers attach to a fragment or activity.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent during inflation.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root and not the
   * parent. A non-null parent still supplies layout params during inflation. When attachToParent
   * is true the root is added by hand, which requires parent to be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by id under rootView and builds a binding only if every required one is
   * present; later lookups do not run once one required view is missing.
   */
  @NonNull
  public static FragmentAccountInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be reported by name.
    int id;
    // Any failed required lookup breaks out of this labeled block with id still holding that
    // view's id; the only normal exit is the return at its end. For example, if copy_email is
    // found but copy_fax is not, the second check breaks with id equal to R.id.copy_fax, and the
    // error message names that resource.
    missingId: {
      id = R.id.copy_email;
      Button copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.copy_fax;
      Button copyFax = ViewBindings.findChildViewById(rootView, id);
      if (copyFax == null) {
        break missingId;
      }

      // There is no null check after this lookup, so a layout without this view yields a binding
      // whose documents field is null instead of an error.
      id = R.id.documents;
      RecyclerView documents = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fax_container;
      LinearLayout faxContainer = ViewBindings.findChildViewById(rootView, id);
      if (faxContainer == null) {
        break missingId;
      }

      id = R.id.identificator;
      TextView identificator = ViewBindings.findChildViewById(rootView, id);
      if (identificator == null) {
        break missingId;
      }

      id = R.id.inbound_fax;
      TextView inboundFax = ViewBindings.findChildViewById(rootView, id);
      if (inboundFax == null) {
        break missingId;
      }

      id = R.id.login_date;
      TextView loginDate = ViewBindings.findChildViewById(rootView, id);
      if (loginDate == null) {
        break missingId;
      }

      id = R.id.manage_subscription;
      Button manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.dratavo_email;
      TextView dratavoEmail = ViewBindings.findChildViewById(rootView, id);
      if (dratavoEmail == null) {
        break missingId;
      }

      id = R.id.registration_date;
      TextView registrationDate = ViewBindings.findChildViewById(rootView, id);
      if (registrationDate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shared_administration;
      AppCompatTextView sharedAdministration = ViewBindings.findChildViewById(rootView, id);
      if (sharedAdministration == null) {
        break missingId;
      }

      id = R.id.shared_administration_container;
      LinearLayout sharedAdministrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedAdministrationContainer == null) {
        break missingId;
      }

      // Optional like documents; an absent view is passed on as null.
      id = R.id.stub_view;
      TextView stubView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subscription_container;
      LinearLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      // Also optional; its absence does not stop binding.
      id = R.id.subscription_manage_btn_container;
      LinearLayout subscriptionManageBtnContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subscription_renewal_date;
      TextView subscriptionRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewalDate == null) {
        break missingId;
      }

      id = R.id.subscription_renewal_date_title;
      TextView subscriptionRenewalDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewalDateTitle == null) {
        break missingId;
      }

      id = R.id.subscription_term;
      TextView subscriptionTerm = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTerm == null) {
        break missingId;
      }

      id = R.id.subscription_term_container;
      LinearLayout subscriptionTermContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermContainer == null) {
        break missingId;
      }

      id = R.id.subscription_term_title;
      TextView subscriptionTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermTitle == null) {
        break missingId;
      }

      id = R.id.subscription_total_charged;
      TextView subscriptionTotalCharged = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTotalCharged == null) {
        break missingId;
      }

      id = R.id.subscription_total_charged_container;
      LinearLayout subscriptionTotalChargedContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTotalChargedContainer == null) {
        break missingId;
      }

      id = R.id.subscription_total_charged_title;
      TextView subscriptionTotalChargedTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTotalChargedTitle == null) {
        break missingId;
      }

      id = R.id.subscription_type;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.subscription_type_title;
      TextView subscriptionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeTitle == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the cast assumes the root of the layout
      // is a LinearLayout.
      return new FragmentAccountInfoBinding((LinearLayout) rootView, copyEmail, copyFax, documents,
          faxContainer, identificator, inboundFax, loginDate, manageSubscription, dratavoEmail,
          registrationDate, scrollView, sharedAdministration, sharedAdministrationContainer,
          stubView, subscriptionContainer, subscriptionManageBtnContainer, subscriptionRenewalDate,
          subscriptionRenewalDateTitle, subscriptionTerm, subscriptionTermContainer,
          subscriptionTermTitle, subscriptionTotalCharged, subscriptionTotalChargedContainer,
          subscriptionTotalChargedTitle, subscriptionType, subscriptionTypeTitle);
    }
    // Reached only through a break, so id is the first required view that was not found;
    // getResourceName turns that number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name; required views later in
    // the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
