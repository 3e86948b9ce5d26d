/*
 * Binds the views of PaymentActivityTrials to its fields and click handlers in ButterKnife's
 * binding style. The one-argument constructor binds against the window's decor view, and the
 * two-argument one can bind any root. Each required lookup throws if the id is missing or the view
 * has the wrong type. Both subscribe controls call the same subscribe method. Clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind clears all fields and
 * listeners and may be called only once.
 */
package com.dratavo.mydocs.payment.trials;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public class PaymentActivityTrials_ViewBinding implements Unbinder {
  private PaymentActivityTrials target;

  private View restoreView;

  private View subscribeView;

  private View subscribeTrialView;

  public PaymentActivityTrials_ViewBinding(PaymentActivityTrials target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivityTrials_ViewBinding(final PaymentActivityTrials target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.restoreTextView, "field 'restoreTextView' and method 'restoreClicked'");
    target.restoreTextView = Utils.castView(view, R.id.restoreTextView, "field 'restoreTextView'", TextView.class);
    // Views that get listeners are also kept here, so unbind can detach those listeners after the
    // target's fields are cleared.
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restoreClicked();
      }
    });
    target.subscribeContainer = Utils.findRequiredViewAsType(source, R.id.subscribeContainer, "field 'subscribeContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubscribe, "field 'buttonSubscribe' and method 'subscribe'");
    target.buttonSubscribe = Utils.castView(view, R.id.btnSubscribe, "field 'buttonSubscribe'", Button.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    // The trial control is a LinearLayout rather than a Button, but it routes to the same
    // subscribe() as the regular button.
    view = Utils.findRequiredView(source, R.id.btnSubscribeTrial, "field 'buttonSubscribeTrial' and method 'subscribe'");
    target.buttonSubscribeTrial = Utils.castView(view, R.id.btnSubscribeTrial, "field 'buttonSubscribeTrial'", LinearLayout.class);
    subscribeTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    target.paymentSwitch = Utils.findRequiredViewAsType(source, R.id.switchLabeled, "field 'paymentSwitch'", SwitchLabeled.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    target.moneyExplain = Utils.findRequiredViewAsType(source, R.id.moneyExplain, "field 'moneyExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentActivityTrials target = this.target;
    // The first call clears target, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.restoreTextView = null;
    target.subscribeContainer = null;
    target.buttonSubscribe = null;
    target.buttonSubscribeTrial = null;
    target.paymentSwitch = null;
    target.toolbar = null;
    target.privacyPolicy = null;
    target.moneyExplain = null;

    // The anonymous listeners capture the activity, so removing them means these views no longer
    // hold a reference to it.
    restoreView.setOnClickListener(null);
    restoreView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    subscribeTrialView.setOnClickListener(null);
    subscribeTrialView = null;
  }
}
