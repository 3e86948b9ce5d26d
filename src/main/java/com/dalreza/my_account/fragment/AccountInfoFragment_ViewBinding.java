/*
 * Wires an AccountInfoFragment to its inflated view tree through Butter Knife's Unbinder contract.
 * The constructor finds each view by id inside the source view and stores it in a field of the
 * fragment. It also hooks the two copy buttons to the fragment's copyToClipboard. unbind undoes
 * all of this. Both methods write the fragment's fields, so unbind must run once, after the
 * constructor, before the views are thrown away.
 */
package com.dalreza.my_account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private AccountInfoFragment target;

  /**
   * Kept so unbind can remove the click listener it put on the copy_email view. view2131362289
   * plays the same role for copy_fax.
   */
  private View view2131362288;

  private View view2131362289;

  public AccountInfoFragment_ViewBinding(final AccountInfoFragment target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the id is missing from the layout or the view has
    // another type. The error message names the field, so a layout change shows up at once rather
    // than as a null field later.
    target.accountId = Utils.findRequiredViewAsType(source, R.id.identificator, "field 'accountId'", TextView.class);
    target.registrationDate = Utils.findRequiredViewAsType(source, R.id.registration_date, "field 'registrationDate'", TextView.class);
    target.loginDate = Utils.findRequiredViewAsType(source, R.id.login_date, "field 'loginDate'", TextView.class);
    target.dratavoEmail = Utils.findRequiredViewAsType(source, R.id.dratavo_email, "field 'dratavoEmail'", TextView.class);
    target.inboundFax = Utils.findRequiredViewAsType(source, R.id.inbound_fax, "field 'inboundFax'", TextView.class);
    target.sharedAdministration = Utils.findRequiredViewAsType(source, R.id.shared_administration, "field 'sharedAdministration'", TextView.class);
    target.faxContainer = Utils.findRequiredViewAsType(source, R.id.fax_container, "field 'faxContainer'", LinearLayout.class);
    target.sharedAdministrationContainer = Utils.findRequiredViewAsType(source, R.id.shared_administration_container, "field 'sharedAdministrationContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.manageSubscription = Utils.findRequiredViewAsType(source, R.id.manage_subscription, "field 'manageSubscription'", Button.class);
    // From here on the lookups are optional. A layout variant without these ids leaves the
    // matching fields null, so any fragment code using them has to check for null first.
    target.subscriptionContainer = Utils.findOptionalViewAsType(source, R.id.subscription_container, "field 'subscriptionContainer'", LinearLayout.class);
    target.subscriptionType = Utils.findOptionalViewAsType(source, R.id.subscription_type, "field 'subscriptionType'", TextView.class);
    target.subscriptionTerm = Utils.findOptionalViewAsType(source, R.id.subscription_term, "field 'subscriptionTerm'", TextView.class);
    target.subscriptionRenewalDate = Utils.findOptionalViewAsType(source, R.id.subscription_renewal_date, "field 'subscriptionRenewalDate'", TextView.class);
    target.subscriptionTotalCharged = Utils.findOptionalViewAsType(source, R.id.subscription_total_charged, "field 'subscriptionTotalCharged'", TextView.class);
    target.subscriptionTermContainer = Utils.findOptionalViewAsType(source, R.id.subscription_term_container, "field 'subscriptionTermContainer'", LinearLayout.class);
    target.subscriptionTotalChargedTitle = Utils.findOptionalViewAsType(source, R.id.subscription_total_charged_title, "field 'subscriptionTotalChargedTitle'", TextView.class);
    target.subscriptionTotalChargedContainer = Utils.findOptionalViewAsType(source, R.id.subscription_total_charged_container, "field 'subscriptionTotalChargedContainer'", LinearLayout.class);
    target.subscriptionTypeTitle = Utils.findOptionalViewAsType(source, R.id.subscription_type_title, "field 'subscriptionTypeTitle'", TextView.class);
    target.subscriptionRenewalDateTitle = Utils.findOptionalViewAsType(source, R.id.subscription_renewal_date_title, "field 'subscriptionRenewalDateTitle'", TextView.class);
    target.recyclerViewDocuments = Utils.findOptionalViewAsType(source, R.id.documents, "field 'recyclerViewDocuments'", RecyclerView.class);
    // Both copy buttons call the same method. The clicked View is passed through, and it is the
    // only thing that tells the two calls apart.
    view2131362288 = Utils.findRequiredView(source, R.id.copy_email, "method 'copyToClipboard'");
    // The debouncing listener drops repeated taps that arrive before the earlier one has been
    // handled, so a quick double tap runs copyToClipboard once.
    view2131362288.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyToClipboard(v);
      }
    });
    view2131362289 = Utils.findRequiredView(source, R.id.copy_fax, "method 'copyToClipboard'");
    view2131362289.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyToClipboard(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoFragment target = this.target;
    // Guards against a double unbind. The first call clears target, so any later call throws
    // instead of writing into a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be freed even if the fragment outlives them. Fragment
    // code that reads these fields after unbind will see null.
    target.accountId = null;
    target.registrationDate = null;
    target.loginDate = null;
    target.dratavoEmail = null;
    target.inboundFax = null;
    target.sharedAdministration = null;
    target.faxContainer = null;
    target.sharedAdministrationContainer = null;
    target.scrollView = null;
    target.manageSubscription = null;
    target.subscriptionContainer = null;
    target.subscriptionType = null;
    target.subscriptionTerm = null;
    target.subscriptionRenewalDate = null;
    target.subscriptionTotalCharged = null;
    target.subscriptionTermContainer = null;
    target.subscriptionTotalChargedTitle = null;
    target.subscriptionTotalChargedContainer = null;
    target.subscriptionTypeTitle = null;
    target.subscriptionRenewalDateTitle = null;
    target.recyclerViewDocuments = null;

    // The listeners are removed before the references are dropped. Otherwise the views would keep
    // the anonymous listeners, which hold the fragment.
    view2131362288.setOnClickListener(null);
    view2131362288 = null;
    view2131362289.setOnClickListener(null);
    view2131362289 = null;
  }
}
