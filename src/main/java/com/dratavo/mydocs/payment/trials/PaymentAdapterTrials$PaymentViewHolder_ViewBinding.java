/*
 * Connects each view field of a PaymentViewHolder to the matching view inside one inflated plan
 * item, and later clears those fields again. The constructor finds every id under the source view
 * and assigns the view to the target holder. unbind nulls the same fields and drops the target, so
 * the binding can be cleared only once.
 */
package com.dratavo.mydocs.payment.trials;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class PaymentAdapterTrials$PaymentViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled. It is set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    private PaymentAdapterTrials.PaymentViewHolder target;

    public PaymentAdapterTrials$PaymentViewHolder_ViewBinding(PaymentAdapterTrials.PaymentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or if the view is not of
        // the given class. The quoted field description is used in that error message.
        target.currency = Utils.findRequiredViewAsType(source, R.id.priceCurrencyTextView, "field 'currency'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.priceAmountTextView, "field 'price'", TextView.class);
        target.pricePeriod = Utils.findRequiredViewAsType(source, R.id.pricePeriodTextView, "field 'pricePeriod'", TextView.class);
        target.planName = Utils.findRequiredViewAsType(source, R.id.planNameTextView, "field 'planName'", TextView.class);
        target.users = Utils.findRequiredViewAsType(source, R.id.usersTextView, "field 'users'", TextView.class);
        target.pricePerUser = Utils.findRequiredViewAsType(source, R.id.pricePerUserTextView, "field 'pricePerUser'", TextView.class);
        // The divider is looked up as a plain View, so any view type is accepted under this id.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.featuresContainer, "field 'featuresContainer'", LinearLayout.class);
        target.featuresList = Utils.findRequiredViewAsType(source, R.id.featuresList, "field 'featuresList'", LinearLayout.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.planTitle1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.planTitle2, "field 'title2'", TextView.class);
        target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", ImageView.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", RelativeLayout.class);
        target.itemsContainer2 = Utils.findRequiredViewAsType(source, R.id.items_container2, "field 'itemsContainer2'", ConstraintLayout.class);
        target.title2Container = Utils.findRequiredViewAsType(source, R.id.title2Container, "field 'title2Container'", LinearLayout.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.annualPayment = Utils.findRequiredViewAsType(source, R.id.annualPayment, "field 'annualPayment'", TextView.class);
        target.bestValue = Utils.findRequiredViewAsType(source, R.id.best_value, "field 'bestValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // nulled through it afterwards.
        PaymentAdapterTrials.PaymentViewHolder target = this.target;
        // A repeated unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the item's views.
        target.currency = null;
        target.price = null;
        target.pricePeriod = null;
        target.planName = null;
        target.users = null;
        target.pricePerUser = null;
        target.divider = null;
        target.featuresContainer = null;
        target.featuresList = null;
        target.title1 = null;
        target.title2 = null;
        target.arrowIcon = null;
        target.itemsContainer = null;
        target.itemsContainer2 = null;
        target.title2Container = null;
        target.constraint = null;
        target.annualPayment = null;
        target.bestValue = null;
    }
}
