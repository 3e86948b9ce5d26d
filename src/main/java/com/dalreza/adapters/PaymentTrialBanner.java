/*
 * Marker list element that carries no data; its only role is to make PaymentTrialAdapterDelegate
 * render the trial banner at its position.
 */
package com.dalreza.adapters;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Mask;

public class PaymentTrialBanner implements IMultiSelectItem {

    @Override
    public String getItemId() {
        // Both ids return the same fixed string, so every banner instance has the same identity.
        return "payment_banner";
    }

    @Override
    public boolean isFolder() {
        return false;
    }

    @Override
    public boolean isSystem() {
        // Reported as a system item and not a folder.
        return true;
    }

    @Override
    public Mask getMask() {
        return null;
    }

    @Override
    public String getItemUniqueId() {
        return "payment_banner";
    }

    @Override
    public String getName() {
        // Name and date are the literal text "null", not null references.
        return "null";
    }

    @Override
    public String getDate() {
        return "null";
    }
}
