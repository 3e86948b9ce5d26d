/*
 * A placeholder list item for the payment banner: both ids are the fixed "payment_banner", it has
 * no mask, and it is not a folder but is marked system. TrialBannerAdapter claims rows holding
 * this class.
 */
package app.mydocs.list2;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Mask;

public class PaymentBannerItem implements IMultiSelectItem {
    @Override
    public String getItemId() {
        return "payment_banner";
    }

    @Override
    public boolean isFolder() {
        return false;
    }

    @Override
    public String getName() {
        return "null";
    }

    @Override
    public String getDate() {
        return "null";
    }

    @Override
    public Mask getMask() {
        return null;
    }

    @Override
    public String getItemUniqueId() {
        // Same value as getItemId, so both ids agree for every instance.
        return "payment_banner";
    }

    @Override
    public boolean isSystem() {
        return true;
    }
}
