/*
 * Fills a RecyclerView with the feature rows of one plan and shows an info popup when a row's
 * right icon is tapped. The constructor loads every plan's feature list at once, and
 * setSelectedIndex picks which list getItemCount and onBindViewHolder read. A tap goes from the
 * row's click listener to showPopupForItem, which picks one of four popup builders by screen half
 * and by the large_screen flag. All four builders place popups in absolute screen pixels, using
 * the width and height taken from the screen size at construction.
 */
package app.payment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import app.payment.plans.PlanRepository;

public class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder> {
    /**
     * Index into items of the list being shown; it must stay within the bounds of items, or
     * List.get in getItemCount and onBindViewHolder throws IndexOutOfBoundsException.
     */
    private int selectedIndex = 0;

    /**
     * One feature list per selectable index, as returned by PlanRepository.featureLists for the
     * trial flag.
     */
    private List<List<PlanRepository>> items;
    /**
     * Taken once from the constructor's Point and never refreshed, so popups are placed using the
     * screen size at construction.
     */
    private int width, height; // in px

    public FeaturesAdapter(Point screenSize, boolean hasTrial) {
        this.items = PlanRepository.featureLists(hasTrial);
        this.width = screenSize.x;
        this.height = screenSize.y;
    }

    private void onPopupItemClick(PlanRepository item, FeatureViewHolder viewHolder, View v) {
        showPopupForItem(item, viewHolder);
    }

    /**
     * Phone variant of the lower popup: it spans the screen width minus horizontalPadding on each
     * side and sits verticalPadding below the icon's bottom edge.
     */
    private void showPopupBelow(PlanRepository item, ImageView rightIcon) {
        Context ctx = rightIcon.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.payment_3_popup_lower, null);

        TextView container = (TextView) view.findViewById(R.id.textview);
        container.setText(item.getDescriptionRes());

        int[] location = new int[2];
        rightIcon.getLocationOnScreen(location); // relative to the whole screen

        // measure(0, 0) passes an UNSPECIFIED spec, so getMeasuredWidth and getMeasuredHeight give
        // the icon's natural size.
        rightIcon.measure(0, 0);

        int horizontalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_recycler_padding);
        int verticalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_padding);

        // Setting popup tale position
        ImageView arrow = view.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        // The popup's left edge is at screen x = horizontalPadding, so subtracting it turns the
        // icon's screen center into a popup-local offset; e.g. icon x 900, width 48, arrow 24 and
        // padding 32 give 900 + 24 - 12 - 32 = 880.
        arrow.setTranslationX(location[0] + rightIcon.getMeasuredWidth() / 2f - arrow.getMeasuredWidth() / 2f - horizontalPadding);

        PopupWindow popupWindow = new PopupWindow(width - horizontalPadding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        // With Gravity.NO_GRAVITY the offsets are absolute screen pixels; y is the icon's bottom
        // plus verticalPadding.
        popupWindow.showAtLocation(rightIcon, Gravity.NO_GRAVITY, horizontalPadding, (location[1] + rightIcon.getMeasuredHeight()) + verticalPadding);
        popupWindow.update();
    }

    /**
     * Tablet variant of the lower popup: it has the fixed width p3_tablet_popup_width instead of
     * spanning the screen, and is placed against the right side.
     */
    private void showPopupBelowTablet(PlanRepository item, FeatureViewHolder viewHolder) {
        ImageView anchor = viewHolder.rightIcon;
        Context ctx = anchor.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.payment_3_popup_lower, null);

        TextView container = (TextView) view.findViewById(R.id.textview);
        container.setText(item.getDescriptionRes());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location); // relative to the whole screen

        anchor.measure(0, 0);

        int[] itemViewLocation = new int[2];
        viewHolder.itemView.getLocationOnScreen(itemViewLocation);

        int verticalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int popupWidth = (int) ctx.getResources().getDimension(R.dimen.p3_tablet_popup_width);

        // Setting popup tale position
        ImageView arrow = view.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        // Puts the tail's center p3_recycler_item_padding plus half the icon width in from the
        // popup's right edge, whatever the icon's screen x.
        arrow.setTranslationX(popupWidth - (int) ctx.getResources().getDimension(R.dimen.p3_recycler_item_padding) - anchor.getMeasuredWidth() / 2f - arrow.getMeasuredWidth() / 2f);

        PopupWindow popupWindow = new PopupWindow(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        // x = width - popupWidth - itemViewLocation[0]; e.g. width 1600, popupWidth 600 and a row
        // at x 100 give 900, so the popup's right edge ends 100 px in from the screen's right
        // edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, width - popupWidth - itemViewLocation[0], (location[1] + anchor.getMeasuredHeight()) + verticalPadding);
        popupWindow.update();
    }

    /**
     * Chooses above or below by comparing the icon's vertical center with the screen middle, then
     * phone or tablet by R.bool.large_screen; e.g. height 2000, icon top 700 and icon height 48
     * give 724 < 1000, so the popup opens below.
     */
    private void showPopupForItem(PlanRepository item, FeatureViewHolder viewHolder) {
        ImageView rightIcon = viewHolder.rightIcon;
        int[] location = new int[2];
        rightIcon.getLocationOnScreen(location);

        rightIcon.measure(0, 0);

        Context ctx = viewHolder.itemView.getContext();
        Resources res = ctx.getResources();
        boolean isTablet = res.getBoolean(R.bool.large_screen);

        int middleItem = location[1] + rightIcon.getMeasuredHeight() / 2;
        int middleScreen = height / 2;

        if (middleItem < middleScreen) {
            if (isTablet) {
                showPopupBelowTablet(item, viewHolder);
            }
            else {
                showPopupBelow(item, viewHolder.rightIcon);
            }
        }
        else {
            if (isTablet) {
                showPopupAboveTablet(item, viewHolder);
            }
            else {
                showPopupAbove(item, viewHolder.rightIcon);
            }
        }
    }

    /**
     * Phone variant of the upper popup; unlike the lower one it needs its own height in advance so
     * that it can sit wholly above the icon.
     */
    private void showPopupAbove(PlanRepository item, ImageView rightIcon) {
        Context ctx = rightIcon.getContext();
        int horizontalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_recycler_padding);
        int verticalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int bigPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_big_padding);
        View view = LayoutInflater.from(ctx).inflate(R.layout.payment_3_popup_upper, null);

        TextView container = (TextView) view.findViewById(R.id.textview);
        container.setText(item.getDescriptionRes());

        // Measured with an unspecified width, the text reports its one-line width, which is then
        // divided by the usable width to estimate the number of wrapped lines.
        container.measure(0, 0);
        int availableSpace = this.width - horizontalPadding * 2 - bigPadding * 2;
        // Example: text 1500 px, width 1080, horizontalPadding 32 and bigPadding 48 give
        // availableSpace 1080 - 64 - 96 = 920 and ceil(1500 / 920) = 2 lines.
        int popupNumLines = (int) Math.ceil((float)container.getMeasuredWidth() / (float)availableSpace);
        // Fixing the line count makes the later unspecified measure of the whole view report the
        // wrapped height rather than the height of one line.
        container.setLines(popupNumLines);

        int[] location = new int[2];
        rightIcon.getLocationOnScreen(location);

        rightIcon.measure(0, 0);

        // Setting popup tale position
        ImageView arrow = view.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        arrow.setTranslationX(location[0] + rightIcon.getMeasuredWidth() / 2f - arrow.getMeasuredWidth() / 2f - horizontalPadding);

        PopupWindow popupWindow = new PopupWindow(this.width - horizontalPadding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        view.requestLayout();
        // The measured height sets the y offset below, so this has to come after setLines.
        view.measure(0, 0);

        // y = icon top - popup height - verticalPadding, so the popup's bottom edge ends
        // verticalPadding above the icon.
        popupWindow.showAtLocation(rightIcon, Gravity.NO_GRAVITY, horizontalPadding, location[1] - view.getMeasuredHeight() - verticalPadding);
        popupWindow.update();
    }

    /**
     * Tablet variant of the upper popup, combining the fixed width and right-side placement of
     * showPopupBelowTablet with the line estimate of showPopupAbove.
     */
    private void showPopupAboveTablet(PlanRepository item, FeatureViewHolder viewHolder) {
        ImageView rightIcon = viewHolder.rightIcon;
        Context ctx = rightIcon.getContext();
        int verticalPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int bigPadding = (int) ctx.getResources().getDimension(R.dimen.payment_3_popup_info_big_padding);
        View view = LayoutInflater.from(ctx).inflate(R.layout.payment_3_popup_upper, null);

        TextView container = (TextView) view.findViewById(R.id.textview);
        container.setText(item.getDescriptionRes());

        container.measure(0, 0);
        int popupWidth = (int) ctx.getResources().getDimension(R.dimen.p3_tablet_popup_width);
        // Only bigPadding is subtracted here, because the popup has a fixed width rather than
        // screen-wide margins.
        int availableSpace = popupWidth - bigPadding * 2;
        int popupNumLines = (int) Math.ceil((float)container.getMeasuredWidth() / (float)availableSpace);
        container.setLines(popupNumLines);

        int[] itemViewLocation = new int[2];
        viewHolder.itemView.getLocationOnScreen(itemViewLocation);

        int[] location = new int[2];
        rightIcon.getLocationOnScreen(location);

        rightIcon.measure(0, 0);

        // Setting popup tale position
        ImageView arrow = view.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        arrow.setTranslationX(popupWidth - (int)ctx.getResources().getDimension(R.dimen.p3_recycler_item_padding) - rightIcon.getMeasuredWidth() / 2f - arrow.getMeasuredWidth() / 2f);

        PopupWindow popupWindow = new PopupWindow(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        view.requestLayout();
        view.measure(0, 0);

        popupWindow.showAtLocation(rightIcon, Gravity.NO_GRAVITY, width - popupWidth - itemViewLocation[0], location[1] - view.getMeasuredHeight() - verticalPadding);
        popupWindow.update();
    }

    @Override
    public int getItemCount() {
        return this.items.get(this.selectedIndex).size();
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder viewHolder, int position) {
        // Each field treats resource id 0 as absent and hides its view; visibility is set on both
        // branches because recycled holders keep the state of their previous row.
        PlanRepository item = this.items.get(this.selectedIndex).get(position);
        if (item.getLogoRes() != 0) {
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
            viewHolder.leftIcon.setImageResource(item.getLogoRes());
        }
        else {
            viewHolder.leftIcon.setVisibility(View.GONE);
        }
        if (item.getTitleRes() != 0) {
            viewHolder.leftText.setVisibility(View.VISIBLE);
            viewHolder.leftText.setText(item.getTitleRes());
        }
        else {
            viewHolder.leftText.setVisibility(View.GONE);
        }
        if (item.getPriceRes() != 0) {
            viewHolder.rightText.setVisibility(View.VISIBLE);
            viewHolder.rightText.setText(item.getPriceRes());
        }
        else {
            viewHolder.rightText.setVisibility(View.GONE);
        }
        if (item.getIconRes() != 0) {
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
            viewHolder.rightIcon.setImageResource(item.getIconRes());
        }
        else {
            viewHolder.rightIcon.setVisibility(View.GONE);
        }
        // A description makes the right icon visible and tappable even when getIconRes is 0, since
        // tapping it is what opens the popup.
        if (item.getDescriptionRes() != 0) {
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
            viewHolder.rightIcon.setOnClickListener(v -> this.onPopupItemClick(item, viewHolder, v));
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new FeatureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_new_design_feature_item, parent, false));
    }

    /**
     * Switches to another plan's list and rebinds every row; notifyDataSetChanged is used because
     * the item count can change with the list.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Holds the four child views of payment_new_design_feature_item, so binding avoids repeated
     * findViewById lookups.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        ImageView leftIcon, rightIcon;
        TextView leftText, rightText;

        public FeatureViewHolder(View v) {
            super(v);
            leftIcon = (ImageView) v.findViewById(R.id.leftIcon);
            rightIcon = (ImageView) v.findViewById(R.id.rightIcon);
            leftText = (TextView) v.findViewById(R.id.leftText);
            rightText = (TextView) v.findViewById(R.id.rightText);
        }
    }
}
