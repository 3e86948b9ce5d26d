/*
 * Inflates its own banner layout, shows the image for the selected UpgradePlanBannerType and hides
 * itself entirely for None. It starts as None and GONE, at full width and wrap-content height.
 * Choosing any other type makes it visible and loads that type's drawable into the image holder.
 * The close listener is stored and also attached to the inflated close button.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratavo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradePlanBannerNewDesign extends FrameLayout {
    private OnClickListener closeButtonOnClickListener;
    private UpgradePlanBannerType upgradePlanBannerType;

    public final OnClickListener getCloseButtonOnClickListener() {
        return this.closeButtonOnClickListener;
    }

    public final UpgradePlanBannerType getUpgradePlanBannerType() {
        return this.upgradePlanBannerType;
    }

    /**
     * The close view is looked up on each call; if the layout lacks it, only the stored listener
     * changes.
     */
    public final void setCloseButtonOnClickListener(OnClickListener value) {
        this.closeButtonOnClickListener = value;
        ImageView closeView = getCloseView();
        if (closeView != null) {
            closeView.setOnClickListener(value);
        }

    }

    public final void setUpgradePlanBannerType(UpgradePlanBannerType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Setting the current type again does nothing, so setting None on a fresh banner keeps it
        // hidden without further work.
        if (value == this.upgradePlanBannerType) {
            return;
        }
        this.upgradePlanBannerType = value;
        // None's resource id of -1 is never loaded, because only this branch sets the image.
        if (value != UpgradePlanBannerType.None) {
            this.setVisibility(VISIBLE);
            ImageView placeholder = this.getPlaceholder();
            if (placeholder != null) {
                placeholder.setImageResource(value.getResId());
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    public UpgradePlanBannerNewDesign(Context context, AttributeSet attrs) {
        // Mask 4 turns defStyleAttr into -1 in the delegate, while attrs pass through.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public UpgradePlanBannerNewDesign(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(ctx, "context");
        // Inflation attaches the layout's children to this frame, which the findViewById lookups
        // depend on.
        inflate(ctx, R.layout.upgrade_plan_banner_new_design, this);
        this.upgradePlanBannerType = UpgradePlanBannerType.None;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT sizes.
        this.setLayoutParams(new LayoutParams(-1, -2));
        this.setVisibility(GONE);
    }

    public UpgradePlanBannerNewDesign(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? -1 : defStyleAttr);
    }

    private final ImageView getCloseView() {
        return (ImageView) this.findViewById(R.id.close_button);
    }

    private final ImageView getPlaceholder() {
        return (ImageView) this.findViewById(R.id.image_holder);
    }

    /**
     * Each type other than None names the drawable shown in the image holder.
     */
    public static enum UpgradePlanBannerType {
        MyDocsRedBanner(R.drawable.banner_upgrade_plan_my_docs_red_new_design),
        MyDocsBlueBanner(R.drawable.banner_upgrade_plan_my_docs_blue_new_design),
        SideMenuManBanner(R.drawable.banner_upgrade_plan_side_menu_man_new_design),
        SideMenuRocketBanner(R.drawable.banner_upgrade_plan_side_menu_rocket_new_design),
        SideMenuArrowBanner(R.drawable.banner_upgrade_plan_side_menu_arrow_new_design),
        SideMenuLogoBanner(R.drawable.banner_upgrade_plan_side_menu_logo_new_design),
        SideMenuDashboardBanner(R.drawable.banner_upgrade_plan_side_menu_dashboard_new_design),
        None(-1);

        private final int resId;

        public final int getResId() {
            return this.resId;
        }

        private UpgradePlanBannerType(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Holds one non-null banner type; the constructor rejects null.
     */
    public static final class TypeWrapper {
        private final UpgradePlanBannerType type;

        public final UpgradePlanBannerType getType() {
            return this.type;
        }

        public TypeWrapper(UpgradePlanBannerType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }
    }
}
