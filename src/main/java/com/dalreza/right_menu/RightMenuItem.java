/*
 * Defines the entries of the right-side menu, each carrying an icon resource, a title resource and
 * a tag used to find its view later. getVisibleItems filters the entries in declaration order, and
 * createView builds the view for one entry. UPGRADE_NOW overrides both createView and
 * playAnimation to use a banner view with an animation.
 */
package com.dalreza.right_menu;

import android.content.Context;

import com.DrataVoApplication;
import com.airbnb.lottie.LottieAnimationView;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.UserPreferences;

import app.menu.RightMenuItemView;
import app.menu.UpgradeBannerItemView;

public enum RightMenuItem {
    /**
     * The only constant with its own body; all the others keep the default no-op animation and the
     * plain RightMenuItemView.
     */
    UPGRADE_NOW(R.drawable.ic_pricing_rocket, R.string.upgrade_now, "rmenu_upgrade_now") {
        @Override public void playAnimation(LottieAnimationView view) {
            view.setAnimation("pricing_rocket.json");
        }
        @Override public RightMenuItemView createView(Context context) {
            UpgradeBannerItemView v = new UpgradeBannerItemView(context);
            v.setItem(this);
            return v;
        }
    },
    MY_ACCOUNT(R.drawable.v3_rmenu_my_account_ic, R.string.my_account, "rmenu_my_account"),
    PRICING(R.drawable.pricing_ic, R.string.rm_pricing, "rmenu_pricing"),
    AUDIT_TRAIL(R.drawable.v3_rmenu_audit_trail_ic, R.string.rm_a_trail, "rmenu_a_trail"),
    ADDRESS_BOOK(R.drawable.new_design_ic_address_book_rmenu, R.string.s2s_address_book, "rmenu_address_book"),
    SETTINGS(R.drawable.v3_rmenu_settings_icon, R.string.rm_settings, "rmenu_settings"),
    SUPPORT(R.drawable.v3_rmenu_support_ic, R.string.rm_support, "rmenu_support"),
    HELP(R.drawable.help_icon, R.string.rm_help, "rmenu_help"),
    ABOUT(R.drawable.v3_rmenu_about_ic, R.string.rm_about, "rmenu_about"),
    OTHER_APPS(R.drawable.ic_other_apps, R.string.other_apps, "rmenu_other_apps"),
    LOGOUT(R.drawable.v3_rmenu_logout_ic, R.string.rm_logout, "rmenu_logout");

    public int titleRes;
    public int iconRes;
    /**
     * RightMenuView.findMenuItem returns the first view whose tag matches, so a repeated value
     * would hide the later entry.
     */
    public String tag;

    RightMenuItem(int iconRes, int titleRes, String tag) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.tag = tag;
    }

    public static RightMenuItem[] getVisibleItems(Context context) {
        boolean isSamsung = UserPreferences.getInstance(context).isSamsungMarketplace();
        List<RightMenuItem> visibleItems = new ArrayList<>();
        for (RightMenuItem item : RightMenuItem.values()) {
            // ADDRESS_BOOK is kept only when the new design is on, and UPGRADE_NOW and PRICING are
            // dropped when the marketplace flag is set; for example, with the flag set and the new
            // design off, 8 of the 11 entries remain.
            if ((!item.equals(ADDRESS_BOOK) || AppUtils.hasNewDesign(DrataVoApplication.getAppContext()))
                    && !((item.equals(UPGRADE_NOW) || item.equals(PRICING)) && isSamsung)) {
                visibleItems.add(item);
            }
        }

        RightMenuItem[] rightMenuItems = new RightMenuItem[visibleItems.size()];
        visibleItems.toArray(rightMenuItems);

        return rightMenuItems;
    }

    public void playAnimation(LottieAnimationView view) {

    }

    public RightMenuItemView createView(Context context) {
        RightMenuItemView v = new RightMenuItemView(context);
        v.setItem(this);
        return v;
    }
}
