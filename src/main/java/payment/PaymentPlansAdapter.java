/*
 * Shows payment plans as expandable cards in a RecyclerView, with the height changes done by hand.
 * Each PaymentPlan carries a target (isExpanded), the look currently shown (ExpansionState) and a
 * pendingAnimation flag. A click calls expandPlan, which changes targets and rebinds everything.
 * bind then compares target and state to either snap the height or animate it, and the animation
 * end writes the new state back. The selected position reported to the PlanSelectListener also
 * drives the highlighted card. Heights are summed from UNSPECIFIED measurements, because the cards
 * are sized before they are laid out.
 */
package payment;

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

import com.dratavo.R;
import com.dratavo.mydocs.payment.PaymentPlan;

import subscription.SubscriptionPlans;

import payment.ui.PlanSelectListener;

public class PaymentPlansAdapter extends RecyclerView.Adapter<PaymentPlansAdapter.PlanViewHolder> {


    private PlanSelectListener listener;
    /**
     * Full screen width in pixels; it sets the popup width and is the starting point for the width
     * available to feature text.
     */
    private int screenWidth;
    private PaymentPlan[] plans;
    /**
     * Drives which card is drawn selected; it starts at 0 until a click, selectPlan or restorePlan
     * changes it.
     */
    private int selectedPosition;
    /**
     * Chooses annual or monthly price texts for every card.
     */
    private boolean annual;

    public PaymentPlansAdapter(PlanSelectListener listener, PaymentPlan[] plans, boolean annual, int screenWidth) {
        this.plans = plans;
        this.annual = annual;
        this.screenWidth = screenWidth;
        this.listener = listener;
    }

    /**
     * Animates the view's layout height from startValue to endValue over 300 ms. On each frame it
     * writes layoutParams.height and requests layout. When the animation ends it runs onAnimEnd,
     * which bind uses to record the new ExpansionState so that the next bind sees the card at
     * rest.
     */
    private void animatePlanHeight(final View view, int startValue, int endValue, final Runnable onAnimEnd) {
        ValueAnimator anim = ValueAnimator.ofInt(startValue, endValue);
        anim.setDuration(300);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = val;
            view.requestLayout();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimEnd.run();
            }
        });
        anim.start();
    }

    private void showInvitePopup(PaymentPlan plan, TextView usersTextView) {
        Context context = usersTextView.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.payment_popup, null);
        TextView popupText = view.findViewById(R.id.textview);
        // The count in the popup is one less than the plan's user count, so a 5-user plan shows 4.
        popupText.setText(Html.fromHtml(context.getString(R.string.you_can_invite_up_to_x_users, plan.getUserCount() - 1)));
        int[] itemCoords = new int[2];
        usersTextView.getLocationOnScreen(itemCoords);
        // Measured with UNSPECIFIED so the label reports its natural size even if it has not been
        // laid out yet.
        usersTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupOffsetX = (int) context.getResources().getDimension(R.dimen.payment_item_rootview_padding);
        ImageView arrowView = view.findViewById(R.id.arrow);
        arrowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // Centers the arrow under the users label, relative to the popup's left edge at
        // popupOffsetX. For example, label x 200, offset 16, label width 80 and arrow width 20
        // give 200 - 16 + 40 - 10 = 214.
        int arrowX = itemCoords[0] - popupOffsetX + usersTextView.getMeasuredWidth() / 2 - arrowView.getMeasuredWidth() / 2;
        params.setMargins(arrowX, 0, 0, 0);

        // The popup spans the screen minus the padding on both sides and is placed just below the
        // label: x at the padding, y at the label's screen top plus its height.
        PopupWindow window = new PopupWindow(screenWidth - 2 * popupOffsetX, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setContentView(view);
        window.showAtLocation(usersTextView, Gravity.NO_GRAVITY, popupOffsetX, itemCoords[1] + usersTextView.getMeasuredHeight());
        window.update();
    }

    /**
     * Records the selection and reports it to the listener without rebinding, so the highlight
     * changes on the next bind; the position must lie inside plans.
     */
    public void selectPlan(int position) {
        selectedPosition = position;
        listener.onPlanSelected(plans[selectedPosition], selectedPosition);
    }

    @Override
    public int getItemCount() {
        return plans.length;
    }

    /**
     * Forces every plan except planId into the collapsed target and state, and marks it
     * pendingAnimation so its next bind snaps to the collapsed height without animating. It does
     * not notify the adapter, so nothing changes on screen until a rebind.
     */
    public void collapseOthers(String planId) {
        for (int i = 0; i < plans.length; i++) {
            if (!plans[i].getPlanId().equals(planId)) {
                plans[i].setExpanded(false);
                plans[i].setState(PaymentPlan.ExpansionState.COLLAPSED);
                plans[i].pendingAnimation = true;
            }
        }
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        boolean selected = position == selectedPosition;
        holder.bind(context, plans[position], selected, position);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_plans_item_trials, parent, false);
        return new PlanViewHolder(rootView);
    }

    /**
     * Toggles only the target of the matching plan, so clicking an open plan closes it, and clears
     * the target on all others. ExpansionState is left untouched so bind sees the mismatch and
     * animates. Example: A is open at rest and B is clicked; A becomes (false, EXPANDED) and
     * animates closed, while B becomes (true, COLLAPSED) and animates open. If no id matches,
     * every plan closes and selectedPosition is left unchanged.
     */
    public void expandPlan(String planId) {
        for (int i = 0; i < plans.length; i++) {
            if (plans[i].getPlanId().equals(planId)) {
                selectedPosition = i;
                plans[i].toggleExpanded();
            } else {
                plans[i].setExpanded(false);
            }
        }
        PaymentPlansAdapter.this.notifyDataSetChanged();
    }

    /**
     * Reapplies a saved target and state to the plan at selected and marks it pending, so the
     * rebind draws it at its saved height without animating; the listener is told about the
     * selection first.
     */
    public void restorePlan(int selected, PaymentPlan p) {
        selectedPosition = selected;
        listener.onPlanSelected(plans[selectedPosition], selectedPosition);
        plans[selected].pendingAnimation = true;
        plans[selected].setExpanded(p.isExpanded());
        plans[selected].setState(p.getState());
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemsContainer;
        TextView usersView;
        TextView pricePerUserView;
        View dividerView;
        LinearLayout featuresList;
        TextView annualPaymentView;
        TextView bestValueView;
        TextView planTitle1View;
        TextView planTitle2View;
        LinearLayout title2Container;
        ImageView arrowView;
        private TextView priceCurrencyView;
        private TextView priceAmountView;
        private TextView pricePeriodView;
        private TextView planNameView;

        public PlanViewHolder(View view) {
            super(view);
            priceCurrencyView = view.findViewById(R.id.priceCurrencyTextView);
            priceAmountView = view.findViewById(R.id.priceAmountTextView);
            pricePeriodView = view.findViewById(R.id.pricePeriodTextView);
            planNameView = view.findViewById(R.id.planNameTextView);
            usersView = view.findViewById(R.id.usersTextView);
            pricePerUserView = view.findViewById(R.id.pricePerUserTextView);
            dividerView = view.findViewById(R.id.divider);
            LinearLayout featuresCont = view.findViewById(R.id.featuresContainer);
            featuresList = view.findViewById(R.id.featuresList);
            planTitle1View = view.findViewById(R.id.planTitle1);
            planTitle2View = view.findViewById(R.id.planTitle2);
            arrowView = view.findViewById(R.id.arrowIcon);
            itemsContainer = view.findViewById(R.id.items_container);
            ConstraintLayout cont2 = view.findViewById(R.id.items_container2);
            title2Container = view.findViewById(R.id.title2Container);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraint);
            annualPaymentView = view.findViewById(R.id.annualPayment);
            bestValueView = view.findViewById(R.id.best_value);
        }

        /**
         * Static helpers passed as animation-end callbacks to write the final state.
         */
        private static void setExpanded(PaymentPlan plan) {
            plan.setState(PaymentPlan.ExpansionState.EXPANDED);
        }

        private static void setCollapsed(PaymentPlan plan) {
            plan.setState(PaymentPlan.ExpansionState.COLLAPSED);
        }

        /***
         * Expand the clicked plan and select it
         */
        private void onPlanClick(PaymentPlan plan, int index, View view) {
            expandPlan(plan.getPlanId());
            selectPlan(index);
        }

        /***
         * Show Invite popup
         */
        private void onUsersClick(PaymentPlan plan, View v) {
            showInvitePopup(plan, usersView);
        }

        /**
         * Rebinds one card: titles, per-user price, badges, height, prices, users label and click
         * handlers. The order matters, because the height step depends on the title and container
         * measurements taken just before it.
         */
        public void bind(Context ctx, PaymentPlan plan, boolean selected, int index) {
            itemView.setSelected(selected);


            final Resources res = ctx.getResources();
            //set plan titles
            String[] planTitles = ctx.getResources().getStringArray(plan.getTitlesArrayId());
            planTitle1View.setText(planTitles[0]);
            planTitle2View.setText(planTitles[1]);
            // Single-user plans hide the divider and the per-user price line.
            if (plan.getUserCount() == 1) {
                dividerView.setVisibility(View.GONE);
                pricePerUserView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                pricePerUserView.setVisibility(View.VISIBLE);
                String from = isAnnual() ? ctx.getString(R.string.from_x_per_user, plan.getCurrencySymbol(), plan.getAnnualPricePerUserText()) :
                        ctx.getString(R.string.from_x_per_user, plan.getCurrencySymbol(), plan.getPricePerUserText());
                pricePerUserView.setText(Html.fromHtml(from));
            }

            // The best-value badge shows only for plan ids in the plus plans set.
            bestValueView.setVisibility(SubscriptionPlans.getPlusPlans().contains(plan.getPlanId()) ? View.VISIBLE : View.GONE);
            annualPaymentView.setVisibility(plan.isAnnualAvailable() ? View.VISIBLE : View.GONE);
            //update height

            int itemPadding = (int) res.getDimension(R.dimen.payment_item_rootview_padding);
            int featuresPaddingTop = (int) res.getDimension(R.dimen.features_margin_top);
            itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            title2Container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            planTitle1View.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Collapsed card height: the items container at its natural size.
            int baseHeight = itemsContainer.getMeasuredHeight();

            // Extra height for the expanded section, which is the top padding plus everything
            // populateFeatureList adds up. This call also rebuilds the feature rows.
            int featureListHeight = featuresPaddingTop + populateFeatureList(featuresList, ctx.getResources().getStringArray(plan.getFeaturesArrayId()), planTitle1View, title2Container, itemPadding, ctx);

            // Zero duration makes the arrow jump straight to its angle for pending plans;
            // otherwise it turns over 300 ms, the same length as the height animation.
            int startVal = plan.pendingAnimation ? 0 : 300;
            arrowView.animate().setDuration(startVal).rotation(plan.isExpanded() ? 180f : 0f);

            //Check animation flags and state
            if (plan.pendingAnimation) {
                // The flag is cleared before sizing, so later binds of this plan animate normally
                // again.
                plan.pendingAnimation = false;

                if (plan.getState().equals(PaymentPlan.ExpansionState.EXPANDED)) {
                    if (plan.isAnnualAvailable()) {
                        // When expanded, the annual payment label is hidden and the container
                        // measured again, so the base height excludes that label.
                        annualPaymentView.setVisibility(View.GONE);
                        itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        baseHeight = itemsContainer.getMeasuredHeight();
                    }
                    itemView.getLayoutParams().height = baseHeight + featureListHeight;

                } else {
                    itemView.getLayoutParams().height = baseHeight;
                }
            } else {   //We are not showing pending animation at this moment
                // isExpanded is the target and state the current look. Collapsed and not expanded
                // is at rest; expanded but still collapsed animates open; expanded state animates
                // closed once the flag is cleared. Expanded with the flag still set is at rest open.
                if (!plan.isExpanded() && plan.getState().equals(PaymentPlan.ExpansionState.COLLAPSED)) {
                    itemView.getLayoutParams().height = baseHeight;
                } else if (plan.isExpanded() && plan.getState().equals(PaymentPlan.ExpansionState.COLLAPSED)) {
                    if (plan.isAnnualAvailable()) {
                        annualPaymentView.setVisibility(View.GONE);
                        itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        baseHeight = itemsContainer.getMeasuredHeight();
                    }
                    // Example: base 120 and features 200 animate the card from 120 to 320, and the
                    // state is set to EXPANDED when the animation finishes.
                    animatePlanHeight(itemView, baseHeight, baseHeight + featureListHeight, () -> PlanViewHolder.setExpanded(plan));
                } else if (!plan.isExpanded() && plan.getState().equals(PaymentPlan.ExpansionState.EXPANDED)) {
                    animatePlanHeight(itemView, baseHeight + featureListHeight, baseHeight, () -> PlanViewHolder.setCollapsed(plan));
                } else {
                    if (plan.isAnnualAvailable()) {
                        annualPaymentView.setVisibility(View.GONE);
                        itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        baseHeight = itemsContainer.getMeasuredHeight();
                    }
                    itemView.getLayoutParams().height = baseHeight + featureListHeight;
                }
            }
            //update data
            priceCurrencyView.setText(plan.getCurrencySymbol());
            planNameView.setText(plan.getNameResId());
            priceAmountView.setText(isAnnual() ? plan.getAnnualPriceText() : plan.getPriceText());
            pricePeriodView.setText(ctx.getString(isAnnual() ? R.string.annualy : R.string.month));

            //set users
            if (plan.getUserCount() == 1) {
                usersView.setBackgroundResource(0);
                usersView.setText(ctx.getString(R.string.one_user));
                usersView.setTextColor(res.getColor(R.color.payment_one_user));
            } else {
                usersView.setBackground(res.getDrawable(R.drawable.payment_many_users_background));
                usersView.setText(ctx.getString(R.string.up_to_x_users, String.valueOf(plan.getUserCount())));
                usersView.setTextColor(res.getColorStateList(R.color.payment_users_selector));
            }
            //set click listeners
            if (plan.getUserCount() > 1) {
                usersView.setOnClickListener(v -> PlanViewHolder.this.onUsersClick(plan, v));
            }
            // The index is captured at bind time and passed to selectPlan on click, after
            // expandPlan has already changed the targets.
            itemView.setOnClickListener(v -> PlanViewHolder.this.onPlanClick(plan, index, v));
        }
    }

    /**
     * Width left for feature text: the screen minus both recycler margins, both root paddings, the
     * text margin and the tick icon. A feature row is inflated here only to measure the tick.
     * Example: 1080 - 64 - 48 - 16 - 40 = 912.
     */
    private int computeFeatureWidth(Context ctx, int rootViewPadding) {
        View tickIcon = LayoutInflater.from(ctx).inflate(R.layout.item_payment_plan_features, null).findViewById(R.id.tick_icon);
        tickIcon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final Resources res = ctx.getResources();

        int featureTextHorizontalMargin = (int) res.getDimension(R.dimen.feature_text_margin);
        int recyclerHorizontalMargin = (int) res.getDimension(R.dimen.payment_recycler_margin) * 2;

        return screenWidth
                - recyclerHorizontalMargin
                - rootViewPadding * 2
                - featureTextHorizontalMargin
                - tickIcon.getMeasuredWidth();
    }

    private boolean isAnnual() {
        return annual;
    }

    /**
     * Rebuilds the feature rows and returns the height the expanded section adds. That height is
     * the title2 margin, the list top margin, the root padding and both title heights, plus each
     * row's height and one spacing margin between each pair of rows. For n features there are n -
     * 1 spacers. Titles must already be measured by the caller.
     */
    private int populateFeatureList(LinearLayout featuresList, String[] featuresStrings, View planName1TextView, View planName2View, int rootViewPadding, Context context) {
        final Resources res = context.getResources();
        int result = (int) res.getDimension(R.dimen.title2_margin) +
                (int) res.getDimension(R.dimen.featureslist_margin_top) +
                (int) res.getDimension(R.dimen.payment_item_rootview_padding) +
                planName1TextView.getMeasuredHeight() +
                planName2View.getMeasuredHeight();

        int maxFeatureItemWidth = computeFeatureWidth(context, rootViewPadding);
        int featureMarging = (int) res.getDimension(R.dimen.plan_details_margin);
        // Old rows are cleared first so repeated binds do not stack duplicate rows.
        featuresList.removeAllViews();

        for (int i = 0; i < featuresStrings.length; i++) {
            View child = LayoutInflater.from(context).inflate(R.layout.item_payment_plan_features, null);
            TextView featureTextView = child.findViewById(R.id.feature);
            featureTextView.setText(featuresStrings[i]);
            featureTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int featureItemHeight = featureTextView.getMeasuredHeight();

            int textWidth = featureTextView.getMeasuredWidth();
            // Estimates wrapping from the single-line width: for example, width 1500 with a limit
            // of 912 gives ceil(1.64) = 2 lines. The line count is then forced with setLines and
            // the row measured again for the taller height.
            if (textWidth >= maxFeatureItemWidth) {
                int lines = (int) Math.ceil((float) textWidth / (float) maxFeatureItemWidth);
                featureTextView.setLines(lines);
                featureTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                featureItemHeight = featureTextView.getMeasuredHeight();
            }
            result += featureItemHeight;
            featuresList.addView(child);
            if (i < featuresStrings.length - 1) {
                View spaceLayout = LayoutInflater.from(context).inflate(R.layout.payment_details_space_layout, null);
                featuresList.addView(spaceLayout);
                result += featureMarging;
            }
        }
        return result;
    }

}
