/*
 * Shows subscription plan cards in a vertical list, lets each card expand to show its feature
 * list, and reports which plan the user picked. The adapter keeps the plans array, the selected
 * index, whether annual or monthly prices are shown, and the screen width. onBindViewHolder passes
 * each plan to PaymentViewHolder.bind, which fills the texts, measures views by hand and then
 * either sets the card height or animates it. A tap on a card calls onItemStateChanged, which
 * updates expansion requests and rebinds every card, and then selectItem, which reports the plan
 * through the PlanSelected callback. Expansion state lives in each Plan: the requested flag, the
 * current State, and the one-shot isPageChanged flag, which makes the next bind set the height
 * without animation.
 */
package com.dratavo.mydocs.payment.trials;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.mydocs.payment.Plan;
import com.dratavo.mydocs.payment.PlanSelected;
import com.dalreza.billing.BillingConstants;

public class PaymentAdapterTrials extends RecyclerView.Adapter<PaymentAdapterTrials.PaymentViewHolder> {

    /**
     * Index into plans of the highlighted card. It starts at 0, so the first card shows as
     * selected before any tap.
     */
    private int currentSelectedIndex;
    private Plan[] plans;
    /**
     * Chooses annual or monthly prices and the period label for every card. It is separate from
     * each plan's own isAnnual.
     */
    private boolean isAnnual;
    /**
     * Screen width in pixels. It bounds the width of feature text and sets the popup width.
     */
    private int displayWidth;
    private PlanSelected onPlanSelected;
    /**
     * Duration in milliseconds of the arrow rotation.
     */
    private static final long PLAN_ANIMATION_DURATION = 300;


    /**
     * The plan whose sku matches becomes selected and has showHideFeatures called on it; every
     * other plan has its expansion request cleared. The full rebind then lets each card compare
     * its requested and current state and animate. If no sku matches, the index stays unchanged
     * but every plan ends up with its request cleared.
     */
    public void onItemStateChanged(String sku) {
        for (int i = 0; i < plans.length; i++) {
            if (plans[i].getSku().equals(sku)) {
                currentSelectedIndex = i;
                plans[currentSelectedIndex].showHideFeatures();
            } else {
                plans[i].setFeaturesExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collapses every plan except the one with this sku at once: the request is cleared, the State
     * becomes COLLAPSED, and isPageChanged makes the next bind snap to the collapsed height. No
     * rebind is triggered here, so nothing changes on screen until the next bind.
     */
    public void disableNotSelected(String sku) {
        for (int i = 0; i < plans.length; i++) {
            if (!plans[i].getSku().equals(sku)) {
                plans[i].setFeaturesExpanded(false);
                plans[i].setState(Plan.State.COLLAPSED);
                plans[i].isPageChanged = true;
            }
        }
    }

    /**
     * Only reports the selection; the highlight follows at the next rebind. An index outside plans
     * throws.
     */
    public void selectItem(int index) {
        currentSelectedIndex = index;
        onPlanSelected.onPlanSelected(plans[currentSelectedIndex], currentSelectedIndex);
    }


    /**
     * Copies the saved plan's requested and current expansion onto the live plan at index, then
     * rebinds. isPageChanged makes that card take its height directly instead of animating. The
     * saved plan must not be null.
     */
    public void restoreSelectedItem(int index, Plan plan) {
        currentSelectedIndex = index;
        onPlanSelected.onPlanSelected(plans[currentSelectedIndex], currentSelectedIndex);
        plans[currentSelectedIndex].isPageChanged = true;
        plans[currentSelectedIndex].setFeaturesExpanded(plan.isFeaturesContainerExpanded());
        plans[currentSelectedIndex].setState(plan.getState());
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one plan card. Its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.priceCurrencyTextView)
        TextView currency;
        @BindView(R.id.priceAmountTextView)
        TextView price;
        @BindView(R.id.pricePeriodTextView)
        TextView pricePeriod;
        @BindView(R.id.planNameTextView)
        TextView planName;
        @BindView(R.id.usersTextView)
        TextView users;
        @BindView(R.id.pricePerUserTextView)
        TextView pricePerUser;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.featuresContainer)
        LinearLayout featuresContainer;
        @BindView(R.id.featuresList)
        LinearLayout featuresList;
        @BindView(R.id.planTitle1)
        TextView title1;
        @BindView(R.id.planTitle2)
        TextView title2;
        @BindView(R.id.arrowIcon)
        ImageView arrowIcon;
        @BindView(R.id.items_container)
        RelativeLayout itemsContainer;
        @BindView(R.id.items_container2)
        ConstraintLayout itemsContainer2;
        @BindView(R.id.title2Container)
        LinearLayout title2Container;
        @BindView(R.id.constraint)
        ConstraintLayout constraint;
        @BindView(R.id.annualPayment)
        TextView annualPayment;
        @BindView(R.id.best_value)
        TextView bestValue;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Measurements use measure(0, 0), which passes UNSPECIFIED specs and so yields each view's
         * natural size regardless of its parent. The collapsed height is the items container
         * height. The expanded height adds the features height computed from the titles and the
         * inflated feature rows.
         */
        public void bind(Context context, Plan plan, boolean selected, final int position) {
            itemView.setSelected(selected);

            // The titles array resource must hold at least two entries, or indexing fails.
            String[] titlesArray = context.getResources().getStringArray(plan.getTitlesArrayResId());
            title1.setText(titlesArray[0]);
            title2.setText(titlesArray[1]);


            // Single-user plans hide both the divider and the per-user price.
            if (plan.getMaxSupportedUsersAmount() == 1) {
                divider.setVisibility(View.GONE);
                pricePerUser.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                pricePerUser.setVisibility(View.VISIBLE);

               // The per-user price is an HTML-formatted string built from the currency and either
               // the annual or the monthly per-user price, depending on the adapter's flag.
               pricePerUser.setText(isAnnual ? Html.fromHtml(context.getString(R.string.from_x_per_user, plan.getCurrency(),
                       plan.getPriceForAnnualSubscriptionPerUser()))
                       : Html.fromHtml(context.getString(R.string.from_x_per_user, plan.getCurrency(),
                       plan.getMonthPriceForMonthSubscriptionPerUser())));
            }

          Resources resources = context.getResources();
          // The best-value badge appears only for skus listed in
          // BillingConstants.getBestValuePlans().
          bestValue.setVisibility(BillingConstants.getBestValuePlans().contains(plan.getSku()) ? View.VISIBLE : View.GONE);
            // The annual-payment note is reset to visible on every bind for plans whose own
            // isAnnual is true; the expanded branches below hide it again.
            annualPayment.setVisibility(plan.isAnnual()? View.VISIBLE : View.GONE);

            int rootViewPadding = (int) resources.getDimension(R.dimen.payment_item_rootview_padding);
            int featuresListMarginTop = (int) resources.getDimension(R.dimen.features_margin_top);
            // The containers and titles are measured here because itemsContainerHeight and
            // initFeaturesListAndGetHeight read their measured heights.
            itemsContainer.measure(0, 0);
            title2Container.measure(0, 0);
            title1.measure(0, 0);
            itemView.measure(0, 0);
            int itemsContainerHeight = itemsContainer.getMeasuredHeight();

            String[] features = context.getResources().getStringArray(plan.getFeaturesResId());
            // The result is the extra height the card needs when expanded, including the top
            // margin of the features list.
            int featuresHeight = initFeaturesListAndGetHeight(featuresList, features, title1, title2Container, rootViewPadding, context)
                    + featuresListMarginTop;

            // The arrow points down when expansion is requested and up otherwise. A zero duration
            // makes restored cards snap instead of spinning.
            arrowIcon.animate().setDuration(plan.isPageChanged ? 0 : PLAN_ANIMATION_DURATION)
                    .rotation(plan.isFeaturesContainerExpanded() ? 180 : 0);

            // isPageChanged is consumed here: the card height follows the current State directly,
            // with no animation.
            if (plan.isPageChanged) {
                plan.isPageChanged = false;
                if (plan.getState().equals(Plan.State.EXPANDED)) {
                    // On annual plans the note is hidden while expanded, and the collapsed part is
                    // measured again without it, so the expanded height equals the remeasured
                    // container plus the features.
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(0, 0);
                        itemsContainerHeight = itemsContainer.getMeasuredHeight();
                    }
                    itemView.getLayoutParams().height = itemsContainerHeight + featuresHeight;
                } else {
                    itemView.getLayoutParams().height = itemsContainerHeight;
                }
            } else {
                // isFeaturesContainerExpanded is the requested state; getState is the current one.
                // Requested expanded while collapsed means grow, current EXPANDED with the request
                // cleared means shrink, and with it still set the card stays open. The state only
                // changes when the animation ends.
                if (!plan.isFeaturesContainerExpanded() && plan.getState().equals(Plan.State.COLLAPSED)) {
                    // Collapsed and not requested: the card simply keeps its collapsed height.
                    itemView.getLayoutParams().height = itemsContainerHeight;
                } else if (plan.isFeaturesContainerExpanded() && plan.getState().equals(Plan.State.COLLAPSED)) {
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(0, 0);
                        itemsContainerHeight = itemsContainer.getMeasuredHeight();
                    }
                    // Grows the card from its collapsed height to the full height. For example, a
                    // 200 px container with 350 px of features animates from 200 to 550, and the
                    // State becomes EXPANDED only when the animation ends.
                    animatePlan(itemView, itemsContainerHeight, itemsContainerHeight + featuresHeight, () -> plan.setState(Plan.State.EXPANDED));
                } else if (plan.isFeaturesContainerExpanded() && plan.getState().equals(Plan.State.EXPANDED)) {
                    if (plan.isAnnual()) {
                        annualPayment.setVisibility(View.GONE);
                        itemsContainer.measure(0, 0);
                        itemsContainerHeight = itemsContainer.getMeasuredHeight();
                    }
                    // Already open and still requested, as on a rebind caused by another card's
                    // tap: the full height is set without animation.
                    itemView.getLayoutParams().height = itemsContainerHeight + featuresHeight;
                } else if (plan.getState().equals(Plan.State.EXPANDED)) {
                    // Shrinks the card from the full height back to the collapsed height and marks
                    // it COLLAPSED when the animation ends.
                    animatePlan(itemView, featuresHeight + itemsContainerHeight, itemsContainerHeight, () -> plan.setState(Plan.State.COLLAPSED));
                }
            }

            currency.setText(plan.getCurrency());
            planName.setText(plan.getTitleResId());
            // The main price and the period label follow the adapter's annual flag, not the plan's
            // own flag.
            price.setText(isAnnual ? plan.getPriceForAnnualSubscription() : plan.getMonthPriceForMonthSubscription());
            pricePeriod.setText(context.getString(isAnnual ? R.string.annualy : R.string.month));

            // A single-user card has no badge background, shows fixed text and uses a fixed color.
            // Multi-user cards get a badge reading "up to N users" and a color selector.
            if (plan.getMaxSupportedUsersAmount() == 1) {
                users.setBackgroundResource(0);
                users.setText(context.getString(R.string.one_user));
                users.setTextColor(resources.getColor(R.color.payment_one_user));
            } else {
                users.setBackground(resources.getDrawable(R.drawable.payment_many_users_background));
                users.setText(context.getString(R.string.up_to_x_users, String.valueOf(plan.getMaxSupportedUsersAmount())));
                users.setTextColor(resources.getColorStateList(R.color.payment_users_selector));
            }

            if (plan.getMaxSupportedUsersAmount() > 1) {
                // Tapping the users badge on a multi-user plan opens a popup about inviting users.
                users.setOnClickListener(v -> showPopup(plan, users));
            }

            // position is captured at bind time. The tap first updates the expansion requests and
            // rebinds all cards, then reports the selection.
            itemView.setOnClickListener(v -> {
                onItemStateChanged(plan.getSku());
                selectItem(position);
            });
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself; the parent is
        // still passed so the layout params are resolved.
        return new PaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_plans_item_trials, parent, false));
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        // Only the card at currentSelectedIndex is bound as selected, which sets itemView's
        // selected state.
        boolean selected = position == currentSelectedIndex;
        holder.bind(context, plans[position], selected, position);
    }


    @Override
    public int getItemCount() {
        return plans.length;
    }

    /**
     * Shows a popup directly under the users badge, as wide as the screen minus the card padding
     * on both sides, with an arrow aimed at the badge.
     */
    private void showPopup(Plan plan, TextView view) {
        Context context = view.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.payment_popup, null);
        TextView textView = popupView.findViewById(R.id.textview);
        // The popup text uses the user maximum minus one, so a 5-user plan offers invites for 4.
        textView.setText(Html.fromHtml(context.getString(R.string.you_can_invite_up_to_x_users, plan.getMaxSupportedUsersAmount() - 1)));

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The badge is measured so its width and height can place the arrow and the popup.
        view.measure(0, 0);

        int rootViewPadding = (int) context.getResources().getDimension(R.dimen.payment_item_rootview_padding);

        ImageView arrow = popupView.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) arrow.getLayoutParams());
        // The arrow's left margin centres it under the badge, relative to a popup whose left edge
        // is at rootViewPadding. For example, a badge at x 400 that is 120 wide, a padding of 16
        // and an arrow 24 wide give 400 - 16 + 60 - 12 = 432.
        params.setMargins(location[0] - rootViewPadding + view.getMeasuredWidth() / 2 - arrow.getMeasuredWidth() / 2, 0, 0, 0);

        PopupWindow popupWindow = new PopupWindow(displayWidth - rootViewPadding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);

        int popupX = rootViewPadding;
        // The popup's top is at the bottom edge of the badge, in screen coordinates.
        int popupY = location[1] + view.getMeasuredHeight();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
        popupWindow.update();
    }

    // Fills the features list and returns the height the expanded features part needs
    private int initFeaturesListAndGetHeight(LinearLayout container, String[] features, View title1, View title2Container,
                                             int rootViewPadding, Context context) {
        Resources resources = context.getResources();
        // The titles part adds the margins and padding to the heights that bind measured for
        // title1 and title2Container, so those two views must be measured before this call.
        int titlesHeight = (int) resources.getDimension(R.dimen.title2_margin)
                + (int) resources.getDimension(R.dimen.featureslist_margin_top)
                + (int) resources.getDimension(R.dimen.payment_item_rootview_padding)
                + title1.getMeasuredHeight()
                + title2Container.getMeasuredHeight();
        int featuresHeight = titlesHeight;
        // The available value is the width each feature's text may take before it has to wrap.
        int availableSpace = getAvailableHorizontalSpace(context, rootViewPadding);

        int spacing = (int) resources.getDimension(R.dimen.plan_details_margin);

        // The list is cleared first so that rebinding a recycled holder does not stack a second
        // copy of the features.
        container.removeAllViews();
        for (int i = 0; i < features.length; i++) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_payment_plan_features, null);
            TextView feature = view1.findViewById(R.id.feature);
            feature.setText(features[i]);
            feature.measure(0, 0);
            int textViewHeight = feature.getMeasuredHeight();
            int textViewWidth = feature.getMeasuredWidth();
            // An unconstrained measure gives the single-line width. When that width is too wide,
            // the line count is estimated and the text measured again. For example, 900 px of text
            // with 400 px available gives ceil(2.25) = 3 lines, and the height is taken from the
            // three-line measure.
            if (textViewWidth >= availableSpace) {
                int lineCount = (int) Math.ceil(textViewWidth / (float) availableSpace);
                feature.setLines(lineCount);
                feature.measure(0, 0);
                textViewHeight = feature.getMeasuredHeight();
            }
            featuresHeight += textViewHeight;
            container.addView(view1);
            // Spacers go only between rows, so n features add n - 1 spacings.
            if (i < features.length - 1) {
                container.addView(LayoutInflater.from(context).inflate(R.layout.payment_details_space_layout, null));
                featuresHeight += spacing;
            }
        }
        return featuresHeight;
    }

    /**
     * Inflates a throwaway feature row only to measure its tick icon. The result is the display
     * width minus both recycler margins, both card paddings, the tick margin and the tick width.
     * For example, 1080 - 32 - 32 - 8 - 24 = 984.
     */
    private int getAvailableHorizontalSpace(Context context, int rootViewPadding) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_plan_features, null);
        View tickIcon = view.findViewById(R.id.tick_icon);
        tickIcon.measure(0, 0);
        Resources resources = context.getResources();

        int tickIconMarginR = (int) resources.getDimension(R.dimen.feature_text_margin);
        int recyclerMargin = 2 * (int) resources.getDimension(R.dimen.payment_recycler_margin);
        return displayWidth - recyclerMargin - (int) rootViewPadding * 2 - (int) tickIconMarginR - tickIcon.getMeasuredWidth();
    }

    /**
     * Each animation frame writes the height into the layout params and requests layout. The
     * callback runs in onAnimationEnd, which also fires when the animation is cancelled, so the
     * plan's State is updated either way.
     */
    private void animatePlan(View view, int start, int finish, Runnable afterAnimation) {
        ValueAnimator va = ValueAnimator.ofInt(start, finish);
        int mDuration = 300;
        va.setDuration(mDuration);
        va.addUpdateListener(animation -> {
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                afterAnimation.run();
            }
        });
        va.start();
    }

    /**
     * The plans array, the annual flag, the display width and the selection callback are kept as
     * given; the selection starts at index 0.
     */
    public PaymentAdapterTrials(PlanSelected onPlanSelected, Plan[] plans, boolean isAnnual, int displayWidth) {
        this.plans = plans;
        this.isAnnual = isAnnual;
        this.displayWidth = displayWidth;
        this.onPlanSelected = onPlanSelected;
    }
}
