/*
 * Assigns the four view fields of a payment feature row holder from the row's inflated views by
 * id, and clears them again in unbind. Each lookup fails if the id is missing or the view has
 * another type, so the row layout must contain all four views.
 */
package com.ixvizo.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class PaymentFeaturesAdapterNewDesign$PaymentViewHolderNewDesign_ViewBinding implements Unbinder {
    private PaymentFeaturesAdapterNewDesign.PaymentViewHolderNewDesign target;

    public PaymentFeaturesAdapterNewDesign$PaymentViewHolderNewDesign_ViewBinding(PaymentFeaturesAdapterNewDesign.PaymentViewHolderNewDesign target, View source) {
        this.target = target;

        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentFeaturesAdapterNewDesign.PaymentViewHolderNewDesign target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftIcon = null;
        target.rightIcon = null;
        target.leftText = null;
        target.rightText = null;
    }
}
