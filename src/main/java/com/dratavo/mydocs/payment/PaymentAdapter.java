/*
 * Shows an array of plans as expandable cards in a RecyclerView and reports which card the user
 * picked. A tap on a card runs onItemStateChanged, which updates the tapped plan's features flag,
 * closes every other plan and rebinds all rows, then selectItem stores the index and passes the
 * plan to the PlanSelected callback. Each bind measures the card, rebuilds its feature rows,
 * estimates the extra height they need, and then either sets the card height at once or animates
 * it, depending on the plan's expanded flag, its State and isPageChanged. The plans array and
 * currentSelectedIndex are state shared by all rows, and plan objects are changed in place.
 */
package com.dratavo.mydocs.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dalreza.billing.BillingConstants;

import static android.view.View.MeasureSpec.UNSPECIFIED;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    /**
     * Held by reference, so the flags and states the adapter writes to each plan are seen by
     * anyone else holding the same plan objects.
     */
    private Plan[] plans;
    private PlanSelected onPlanSelected;
    /**
     * Defaults to 0, so the first plan is drawn as selected until another index is set.
     */
    private int currentSelectedIndex;
    /**
     * Screen width in pixels, used for the popup width and for the text width available to feature
     * rows.
     */
    private int displayWidth;
    /**
     * Applies to every row: it picks annual or monthly prices and the period label, independent of
     * each plan's own isAnnual.
     */
    private boolean isAnnual;

    private static final long PLAN_ANIMATION_DURATION = 300;


    public PaymentAdapter(PlanSelected onPlanSelected, Plan[] plans, boolean isAnnual, int displayWidth) {
        this.plans = plans;
        this.isAnnual = isAnnual;
        this.displayWidth = displayWidth;
        this.onPlanSelected = onPlanSelected;
    }

    /**
     * Controls the item views features container state
     * Expand or collapse features container
     *
     * @param selectedSku clicked item product id
     */
    public void onItemStateChanged(String selectedSku) {
        // A matching plan becomes the current index and has showHideFeatures called on it, while
        // every other plan gets its features flag cleared. If no sku matches, the index stays
        // unchanged; if several match, the last one wins.
        for (int i = 0; i < plans.length; i++) {
            if (plans[i].getSku().equals(selectedSku)) {
                currentSelectedIndex = i;
                plans[i].showHideFeatures();
            } else {
                plans[i].setFeaturesExpanded(false);
            }
        }
        // Every row is rebound because any card's height may change.
        notifyDataSetChanged();
    }

    /**
     * Collapses every plan except the selected one
     */
    public void disableNotSelected(String selectedSku) {
        // Unlike onItemStateChanged, this sets the state directly and marks each other plan with
        // isPageChanged, so its next bind sets the collapsed height with no animation; nothing is
        // rebound here.
        for (int i = 0; i < plans.length; i++) {
            if (!plans[i].getSku().equals(selectedSku)) {
                plans[i].setFeaturesExpanded(false);
                plans[i].setState(Plan.State.COLLAPSED);
                plans[i].isPageChanged = true;
            }
        }
    }

    public void selectItem(int index) {
        // Does not rebind, so the selection highlight changes only on the next bind; index must
        // lie inside plans.
        currentSelectedIndex = index;
        onPlanSelected.onPlanSelected(plans[index], index);
    }

    /**
     * Restores the selected plan and its state after a configuration change
     */
    public void restoreSelectedItem(int index, Plan selectedPlan) {
        currentSelectedIndex = index;
        onPlanSelected.onPlanSelected(plans[index], index);
        // isPageChanged makes the next bind apply the restored state as a fixed height instead of
        // animating to it.
        plans[index].isPageChanged = true;
        plans[index].setFeaturesExpanded(selectedPlan.isFeaturesContainerExpanded());
        plans[index].setState(selectedPlan.getState());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the view itself.
        return new PaymentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_plans_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        boolean isSelected = position == currentSelectedIndex;
        holder.bind(context, plans[position], isSelected, position);
    }

    @Override
    public int getItemCount() {
        return plans.length;
    }

    /**
     * Shows a popup under the users label, with its arrow centred on that label. Example: label at
     * x 300, width 100, padding 16, arrow width 20 gives an arrow margin of 300 - 16 + 50 - 10 =
     * 324; the popup starts at x 16, so the arrow begins at 340, which is the label centre 350
     * minus half the arrow.
     */
    private void showPopup(final Plan plan, final TextView attachedView) {

        Context context = attachedView.getContext();
        @SuppressWarnings("ConstantConditions")
        View view = LayoutInflater.from(context)
                .inflate(R.layout.payment_popup, null);
        TextView textView = view.findViewById(R.id.textview);
        // The count passed to the string is one less than the plan's maximum user amount.
        textView.setText(Html.fromHtml(context.getString(R.string.you_can_invite_up_to_x_users,
                plan.getMaxSupportedUsersAmount() - 1)));

        int[] location = new int[2];
        attachedView.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the label's natural size, which the arrow margin and
        // the popup's y offset need.
        attachedView.measure(UNSPECIFIED, UNSPECIFIED);
        int itemRootViewPadding = (int) context.getResources().getDimension(R.dimen.payment_item_rootview_padding);

        ImageView arrow = view.findViewById(R.id.arrow);
        arrow.measure(UNSPECIFIED, UNSPECIFIED);
        ((RelativeLayout.LayoutParams) arrow.getLayoutParams())
                .setMargins(location[0] - itemRootViewPadding
                                + attachedView.getMeasuredWidth() / 2
                                - arrow.getMeasuredWidth() / 2,
                        0, 0, 0);

        // The popup spans the display width minus the root padding on both sides, and it is placed
        // at that padding on x, just below the label.
        PopupWindow popupWindow = new PopupWindow(displayWidth - itemRootViewPadding * 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(attachedView, Gravity.NO_GRAVITY, itemRootViewPadding,
                location[1] + attachedView.getMeasuredHeight());
        popupWindow.update();
    }

    /**
     * Rebuilds the feature rows in parent and returns an estimate of the height the expanded area
     * needs: the fixed margins and padding, plus the measured heights of title1 and
     * title2Container, plus each feature row, plus one margin between rows. Example: three rows of
     * 40 with a margin of 8 add 40*3 + 8*2 = 136 to the fixed part. title1 and title2Container
     * must already be measured by the caller.
     */
    private int initFeaturesListAndGetHeight(LinearLayout parent, String[] features,
                                             View title1, View title2Container,
                                             int itemRootViewPadding, Context context) {

        Resources resources = context.getResources();
        int featuresTitleMarginTop = (int) resources.getDimension(R.dimen.title2_margin);
        int stateContainerMarginTop = (int) resources.getDimension(R.dimen.featureslist_margin_top);
        int padding = (int) resources.getDimension(R.dimen.payment_item_rootview_padding);

        int contentHeight = featuresTitleMarginTop + stateContainerMarginTop + padding +
                title1.getMeasuredHeight() + title2Container.getMeasuredHeight();

        int availableWidth = getAvailableHorizontalSpace(context, itemRootViewPadding);

        TextView feature;
        int textViewHeight;
        int expandedTextViewWidth;

        int margin = (int) resources.getDimension(R.dimen.plan_details_margin);

        // Old rows are removed first, so a recycled holder does not stack rows from a previous
        // plan.
        parent.removeAllViews();

        for (int i = 0; i < features.length; i++) {
            View itemLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_payment_plan_features, null);
            feature = itemLayout.findViewById(R.id.feature);
            feature.setText(features[i]);
            feature.measure(UNSPECIFIED, UNSPECIFIED);
            textViewHeight = feature.getMeasuredHeight();
            expandedTextViewWidth = feature.getMeasuredWidth();

            // Text at least as wide as the space is set to wrap: width 500 over 200 available
            // gives ceil(2.5) = 3 lines, and the view is measured again to get the height of three
            // lines.
            if (expandedTextViewWidth >= availableWidth) {
                int expandedTextViewStrings = (int) Math.ceil((float) expandedTextViewWidth / availableWidth);
                feature.setLines(expandedTextViewStrings);
                feature.measure(UNSPECIFIED, UNSPECIFIED);
                textViewHeight = feature.getMeasuredHeight();
            }

            contentHeight += textViewHeight;
            parent.addView(itemLayout);
            // The spacer goes only between rows, so n features add n - 1 margins.
            if (i < features.length - 1) {
                View spaceLayout = LayoutInflater.from(context)
                        .inflate(R.layout.payment_details_space_layout, null);
                parent.addView(spaceLayout);
                contentHeight += margin;
            }
        }
        return contentHeight;
    }

    /**
     * Width left for feature text: display width minus the recycler margin and the item padding on
     * both sides, the text margin and the tick icon width. Example: 1080 - 2*24 - 2*16 - 12 - 48 =
     * 940.
     */
    private int getAvailableHorizontalSpace(Context context, int itemRootViewPadding) {
        View itemLayout = LayoutInflater.from(context)
                .inflate(R.layout.item_payment_plan_features, null);
        View tickView = itemLayout.findViewById(R.id.tick_icon);
        tickView.measure(UNSPECIFIED, UNSPECIFIED);
        Resources resources = context.getResources();
        float strutMargin = (int) resources.getDimension(R.dimen.feature_text_margin);
        float recyclerViewMargins = (int) resources.getDimension(R.dimen.payment_recycler_margin);

        return (int) (displayWidth - recyclerViewMargins * 2 - itemRootViewPadding * 2
                - strutMargin - tickView.getMeasuredWidth());
    }

    /**
     * Executes an animation of expanding or collapsing a container by increasing or decreasing its height
     */
    private void animatePlan(View itemView, int from, int till, final Runnable onAnimationEnd) {
        // Sets the view's layout height on each frame and requests a layout, then runs the
        // callback when the animator ends, which also happens when it is cancelled.
        ValueAnimator animator = ValueAnimator.ofInt(from, till);
        animator.setDuration(PLAN_ANIMATION_DURATION);
        animator.addUpdateListener((ValueAnimator valueAnimator) -> {
            itemView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            itemView.requestLayout();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimationEnd.run();
            }
        });
        animator.start();
    }

    /**
     * Holds the bound views of one plan card; the views are bound in the constructor.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.priceCurrencyTextView) TextView currency;
        @BindView(R.id.priceAmountTextView) TextView price;
        @BindView(R.id.pricePeriodTextView) TextView pricePeriod;
        @BindView(R.id.planNameTextView) TextView planName;
        @BindView(R.id.usersTextView) TextView users;
        @BindView(R.id.pricePerUserTextView) TextView pricePerUser;
        @BindView(R.id.divider) View divider;
        @BindView(R.id.featuresContainer) LinearLayout featuresContainer;
        @BindView(R.id.featuresList) LinearLayout featuresList;
        @BindView(R.id.planTitle1) TextView title1;
        @BindView(R.id.planTitle2) TextView title2;
        @BindView(R.id.arrowIcon) ImageView arrowIcon;
        @BindView(R.id.items_container) RelativeLayout itemsContainer;
        @BindView(R.id.items_container2) ConstraintLayout itemsContainer2;
        @BindView(R.id.title2Container) LinearLayout title2Container;
        @BindView(R.id.constraint) ConstraintLayout constraint;
        @BindView(R.id.annualPayment) TextView annualPayment;
        @BindView(R.id.best_value) TextView bestValue;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one card from a plan and decides how tall it is. The plan's titles array must have
         * at least two entries.
         */
        public void bind(Context context, final Plan plan, boolean isSelected, final int position) {
            itemView.setSelected(isSelected);

            String[] titles = context.getResources().getStringArray(plan.getTitlesArrayResId());
            title1.setText(titles[0]);
            title2.setText(titles[1]);

            // Single-user plans hide the divider and the per-user price.
            if (plan.getMaxSupportedUsersAmount() == 1) {
                divider.setVisibility(View.GONE);
                pricePerUser.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                pricePerUser.setVisibility(View.VISIBLE);
                if (isAnnual) {
                    pricePerUser.setText(Html.fromHtml(context.getString(R.string.from_x_per_user,
                            plan.getCurrency(), plan.getPriceForAnnualSubscriptionPerUser())));
                } else {
                    pricePerUser.setText(Html.fromHtml(context.getString(R.string.from_x_per_user,
                            plan.getCurrency(), plan.getMonthPriceForMonthSubscriptionPerUser())));
                }

            }

            Resources resources = context.getResources();
            // The best-value badge shows only for skus in the BillingConstants best-value set.
            bestValue.setVisibility(BillingConstants.getBestValuePlans().contains(plan.getSku())
                    ? View.VISIBLE : View.GONE);

            annualPayment.setVisibility(plan.isAnnual() ? View.VISIBLE : View.GONE);

            int itemRootViewPadding = (int) resources.getDimension(R.dimen.payment_item_rootview_padding);
            int stateConstraintsLayoutMargin = (int) resources.getDimension(R.dimen.features_margin_top);
            int collapsedHeight;
            int expandedHeight;

            // These measurements must come first, because collapsedHeight is read just below and
            // initFeaturesListAndGetHeight reads the measured heights of title1 and
            // title2Container.
            itemsContainer.measure(UNSPECIFIED, UNSPECIFIED);
            title2Container.measure(UNSPECIFIED, UNSPECIFIED);
            title1.measure(UNSPECIFIED, UNSPECIFIED);
            itemView.measure(UNSPECIFIED, UNSPECIFIED);
            collapsedHeight = itemsContainer.getMeasuredHeight();

            String[] featuresArray = context.getResources().getStringArray(plan.getFeaturesResId());

            expandedHeight = stateConstraintsLayoutMargin +
                    initFeaturesListAndGetHeight(featuresList, featuresArray, title1, title2Container,
                            itemRootViewPadding, context);

            // When isPageChanged is set the arrow jumps to its end rotation; otherwise it turns
            // over the animation duration.
            arrowIcon.animate()
                    .setDuration(plan.isPageChanged ? 0 : PLAN_ANIMATION_DURATION)
                    .rotation(plan.isFeaturesContainerExpanded() ? 180 : 0);

            // The flag is consumed here, so only this bind skips animation; the height then
            // follows the stored State directly.
            if (plan.isPageChanged) {
                plan.isPageChanged = false;
                if (plan.getState().equals(Plan.State.EXPANDED)) {
                    // An expanded annual card hides its annual-payment label and measures again,
                    // so the collapsed part is measured without it.
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(UNSPECIFIED, UNSPECIFIED);
                        collapsedHeight = itemsContainer.getMeasuredHeight();
                    }
                    itemView.getLayoutParams().height = collapsedHeight + expandedHeight;
                } else {
                    itemView.getLayoutParams().height = collapsedHeight;
                }
            } else {
                // Expanded flag set while the state is still collapsed means an open has been
                // requested, so the card animates open. An expanded state with the flag cleared
                // means a close is in progress or requested, so it animates shut; with the flag
                // still set the card keeps its full height.
                if (plan.isFeaturesContainerExpanded()
                        && plan.getState().equals(Plan.State.COLLAPSED)) {
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(UNSPECIFIED, UNSPECIFIED);
                        collapsedHeight = itemsContainer.getMeasuredHeight();
                    }
                    // When the animation ends the state becomes EXPANDED, so later binds with the
                    // flag still set take the fixed full-height branch.
                    animatePlan(itemView, collapsedHeight, collapsedHeight + expandedHeight,
                            () -> plan.setState(Plan.State.EXPANDED));
                } else if (!plan.isFeaturesContainerExpanded()
                        && plan.getState().equals(Plan.State.COLLAPSED)) {
                    itemView.getLayoutParams().height = collapsedHeight;
                } else if (plan.isFeaturesContainerExpanded()
                        && plan.getState().equals(Plan.State.EXPANDED)) {
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(UNSPECIFIED, UNSPECIFIED);
                        collapsedHeight = itemsContainer.getMeasuredHeight();
                    }
                    itemView.getLayoutParams().height = collapsedHeight + expandedHeight;
                } else if (plan.getState().equals(Plan.State.EXPANDED)) {
                    // When the animation ends the state returns to COLLAPSED, which matches the
                    // plain collapsed branch on later binds.
                    animatePlan(itemView, collapsedHeight + expandedHeight, collapsedHeight,
                            () -> plan.setState(Plan.State.COLLAPSED));
                }
            }

            currency.setText(plan.getCurrency());
            planName.setText(plan.getTitleResId());
            price.setText(isAnnual ? plan.getPriceForAnnualSubscription() : plan.getMonthPriceForMonthSubscription());
            pricePeriod.setText(context.getString(isAnnual ? R.string.annualy : R.string.month));

            if (plan.getMaxSupportedUsersAmount() == 1) {
                // Resource id 0 removes any background left from a multi-user plan.
                users.setBackgroundResource(0);
                users.setText(context.getString(R.string.one_user));
                users.setTextColor(resources.getColor(R.color.payment_one_user));
            } else {
                users.setBackground(resources.getDrawable(R.drawable.payment_many_users_background));
                users.setText(context.getString(R.string.up_to_x_users, String.valueOf(plan.getMaxSupportedUsersAmount())));
                users.setTextColor(resources.getColorStateList(R.color.payment_users_selector));
            }

            if (plan.getMaxSupportedUsersAmount() > 1) {
                // Only multi-user plans get the popup listener.
                users.setOnClickListener(view -> showPopup(plan, users));
            }

            // onItemStateChanged runs first and already sets currentSelectedIndex before
            // rebinding; selectItem then reports the plan. position is the one captured when this
            // row was bound.
            itemView.setOnClickListener(v -> {
                onItemStateChanged(plan.getSku());
                selectItem(position);
            });

        }
    }
}
