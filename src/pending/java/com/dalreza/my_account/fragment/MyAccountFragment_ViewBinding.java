/*
 * Binds MyAccountFragment's view fields from a root view and sends clicks on its three menu items
 * to the fragment's click methods, under ButterKnife's Unbinder contract. Required lookups report
 * an error when a view is missing or of the wrong type. Optional lookups return null, matching the
 * fragment's nullable fields. unbind clears every field and listener and works only once.
 */
package com.dalreza.my_account.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private MyAccountFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View settingsView;
  private View accountInformationView;
  private View personalInformationView;

  @UiThread
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    // Required lookups: the layout must contain these ids with matching view types.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    // Optional lookups leave the field null when the layout lacks the id.
    target.accountId = Utils.findOptionalViewAsType(source, R.id.account_id, "field 'accountId'", TextView.class);
    target.internalEmail = Utils.findOptionalViewAsType(source, R.id.internal_email, "field 'internalEmail'", TextView.class);
    target.faxNumber = Utils.findOptionalViewAsType(source, R.id.fax_number, "field 'faxNumber'", TextView.class);
    target.faxTitle = Utils.findOptionalViewAsType(source, R.id.fax_title, "field 'faxTitle'", TextView.class);
    target.subscription = Utils.findRequiredViewAsType(source, R.id.subscription, "field 'subscription'", TextView.class);
    target.term = Utils.findOptionalViewAsType(source, R.id.term, "field 'term'", TextView.class);
    target.termTitle = Utils.findOptionalViewAsType(source, R.id.term_title, "field 'termTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    View view;
    // One lookup both fills the field and registers the click; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", AppCompatCheckedTextView.class);
    settingsView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a double tap does not add a fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_information, "field 'accountInformation' and method 'onAccountInformationClick'");
    target.accountInformation = Utils.castView(view, R.id.account_information, "field 'accountInformation'", AppCompatCheckedTextView.class);
    accountInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_information, "field 'personalInformation' and method 'onPersonalInformationClick'");
    target.personalInformation = Utils.castView(view, R.id.personal_information, "field 'personalInformation'", AppCompatCheckedTextView.class);
    personalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalInformationClick();
      }
    });
    target.planMyAccTextView = Utils.findRequiredViewAsType(source, R.id.planMyAccTextView, "field 'planMyAccTextView'", TextView.class);
    target.subscriptionContainer = Utils.findOptionalViewAsType(source, R.id.subscription_container, "field 'subscriptionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFragment target = this.target;
    // A second unbind throws instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to views of the torn-down hierarchy.
    target.userPhoto = null;
    target.userName = null;
    target.userEmail = null;
    target.accountId = null;
    target.internalEmail = null;
    target.faxNumber = null;
    target.faxTitle = null;
    target.subscription = null;
    target.term = null;
    target.termTitle = null;
    target.container = null;
    target.settings = null;
    target.accountInformation = null;
    target.personalInformation = null;
    target.planMyAccTextView = null;
    target.subscriptionContainer = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    settingsView.setOnClickListener(null);
    settingsView = null;
    accountInformationView.setOnClickListener(null);
    accountInformationView = null;
    personalInformationView.setOnClickListener(null);
    personalInformationView = null;
  }
}
