/*
 * Builds the right-side menu panel: the constructor inflates the layout, caches its header views
 * and adds one item view per visible RightMenuItem. findMenuItem locates an item view by tag, and
 * updateUpgradeVisibility and bindUser use it to hide the upgrade entry based on the stored or
 * given UserInfo. bindUser also fills the avatar, name, email and trial label.
 */
package com.dalreza.right_menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;

import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;

import app.menu.RightMenuItemView;

public class RightMenuView extends FrameLayout {
    private LinearLayout menuContainer;
    private ImageView avatarView;
    private TextView nameView;
    private TextView emailView;
    private TextView trialView;

    public RightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.v3_right_menu, this);

        menuContainer = findViewById(R.id.menu_container);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        emailView = findViewById(R.id.tv_email);
        trialView = findViewById(R.id.tv_trial);

        // Items are added only here; later changes just hide or show these views and never add or
        // remove them.
        addMenuItems();
    }

    private void addMenuItems() {
        RightMenuItem[] items = RightMenuItem.getVisibleItems(getContext());
        for (int i = 0; i < items.length; ++i) {
            RightMenuItemView menuItemView = items[i].createView(getContext());

            menuContainer.addView(menuItemView);
        }
    }

    /**
     * Scans the container's children in order and compares each item view's tag; returns null when
     * getVisibleItems filtered that entry out.
     */
    public RightMenuItemView findMenuItem(String tag) {
        for (int i = 0; i < menuContainer.getChildCount(); ++i) {
            View view = menuContainer.getChildAt(i);
            if (view instanceof RightMenuItemView) {
                RightMenuItemView item = (RightMenuItemView) view;
                if (item.getTag().equals(tag)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void updateUpgradeVisibility() {
        UserPreferences userPreferences = UserPreferences.getInstance(getContext());
        UserInfo user = userPreferences.getUserInfo();
        if (user == null) {
            return;
        }
        View view = findMenuItem(RightMenuItem.UPGRADE_NOW.tag);
        if (view != null) {
            // The upgrade entry stays visible only for a user who is not paid, not in a trial, not
            // in a native trial and not under the marketplace flag.
            view.setVisibility(user.isPaid || user.isTrial || user.isInNativeTrial() || userPreferences.isSamsungMarketplace() ? View.GONE : View.VISIBLE);
        }

        if (userPreferences.isSamsungMarketplace()) {
            if (findMenuItem(RightMenuItem.PRICING.tag) != null) {
                findMenuItem(RightMenuItem.PRICING.tag).setVisibility(View.GONE);
            }
        }
    }

    public void bindUser(UserInfo user) {
        if (user == null) {
            return;
        }

        // The placeholder is set first, so an empty or non-URL avatar shows the empty avatar
        // rather than a previous user's image.
        avatarView.setImageDrawable(getResources().getDrawable(R.drawable.empty_avatar));
        if (!TextUtils.isEmpty(user.avatar)) {
            // Only strings matching the web URL pattern go to Picasso, which shows the placeholder
            // while loading and crops the image into a circle.
            if (Patterns.WEB_URL.matcher(user.avatar).matches()) {
                Picasso.get()
                        .load(user.avatar)
                        .placeholder(R.drawable.empty_avatar)
                        .transform(new CircleImageTransformation())
                        .into(avatarView);
            }
        }

        StringBuilder name = new StringBuilder();
        // The space follows only a first name, so a last name alone gets no leading space; with
        // neither name the name view is hidden.
        if (!TextUtils.isEmpty(user.firstName)) {
            name.append(user.firstName);
            name.append(" ");
        }
        if (!TextUtils.isEmpty(user.lastName)) {
            name.append(user.lastName);
        }

        trialView.setVisibility(user.isPaid && user.isTrial ? VISIBLE : GONE);

        nameView.setVisibility(TextUtils.isEmpty(name.toString()) ? GONE : VISIBLE);
        nameView.setText(name.toString());
        emailView.setText(TextUtils.isEmpty(user.email) ? "" : user.email);

        View upgradeMenu = findMenuItem(RightMenuItem.UPGRADE_NOW.tag);
        // This only hides the entry for paid users and never shows it again; showing is left to
        // updateUpgradeVisibility.
        if (upgradeMenu != null && upgradeMenu.getVisibility() == View.VISIBLE) {
            if (user.isPaid) {
                upgradeMenu.setVisibility(GONE);
            }
        }
    }
}
