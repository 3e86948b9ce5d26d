/*
 * Connects PaymentPlanFragment's annotated fields to views looked up by id in the inflated layout,
 * and clears them again on unbind. Each lookup is a required one, so every plan layout that the
 * fragment can inflate must contain all seven ids with matching view types.
 */
package com.dratavo.mydocs.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dratavo.mydocs.view.ToggleLayoutButton;

public class PaymentPlanFragment_ViewBinding implements Unbinder {

	private PaymentPlanFragment target;

	@UiThread
	public PaymentPlanFragment_ViewBinding(PaymentPlanFragment target, View source) {
		this.target = target;

		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'tvPrice'", TextView.class);
		target.swMonthAnnual = Utils.findRequiredViewAsType(source, R.id.monthAnnualSwitch, "field 'swMonthAnnual'", SwitchLabeled.class);
		target.tvAnnualBilled = Utils.findRequiredViewAsType(source, R.id.annualBilled, "field 'tvAnnualBilled'", TextView.class);
		target.tvAnnualSave = Utils.findRequiredViewAsType(source, R.id.annualSave, "field 'tvAnnualSave'", TextView.class);
		target.lvFeatures = Utils.findRequiredViewAsType(source, R.id.featuresList, "field 'lvFeatures'", ListView.class);
		target.tbSeeMore = Utils.findRequiredViewAsType(source, R.id.seeMore, "field 'tbSeeMore'", ToggleLayoutButton.class);
		target.currencyPrefix = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'currencyPrefix'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is read and cleared before the fields are nulled, so a second call sees null
		// and throws "Bindings already cleared."
		PaymentPlanFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvPrice = null;
		target.swMonthAnnual = null;
		target.tvAnnualBilled = null;
		target.tvAnnualSave = null;
		target.lvFeatures = null;
		target.tbSeeMore = null;
		target.currencyPrefix = null;
	}
}
