/*
 * Shows each PaymentPlan as a card in a RecyclerView and animates the card's height between
 * collapsed and expanded. Binding measures the collapsed part from itemsContainer and computes the
 * extra expanded height by filling the features list in measureFeatures. It then compares the
 * plan's expanded target with its shown state to decide whether to set the height directly or
 * animate it. A click goes through expandPlan, which toggles the target and rebinds every card,
 * and then through selectPlan, which reports the choice to the listener. The animation end records
 * the new shown state. restorePlan and collapseOthers set pendingAnimation so that the next bind
 * jumps straight to the stored state.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.PaymentPlansItemBinding;

import payment.ui.PlanSelectListener;
import subscription.SubscriptionPlans;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

	/**
	 * The same PaymentPlan objects are mutated here for expand state, so any change is visible to
	 * whoever supplied the array.
	 */
	private PaymentPlan[] plans;

	/**
	 * Starts at 0, so the first card is drawn selected until a click or restorePlan changes it.
	 */
	private int selectedPosition;
	/**
	 * The list's pixel width. Both the popup width and the available feature text width are
	 * derived from it.
	 */
	private int containerWidth;

	private PlanSelectListener listener;
	/**
	 * Chooses between the annual and monthly price text and period label for every card.
	 */
	private boolean showAnnual;

	public class PlanViewHolder extends RecyclerView.ViewHolder {
		PaymentPlansItemBinding binding;

		public PlanViewHolder(PaymentPlansItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private static void markExpanded(PaymentPlan plan){
			plan.setState(PaymentPlan.ExpansionState.EXPANDED);
		}

		private static void markCollapsed(PaymentPlan plan){
			plan.setState(PaymentPlan.ExpansionState.COLLAPSED);
		}

		public void bind(Context context, PaymentPlan plan, boolean selected, int pos) {
			binding.getRoot().setSelected(selected);

			// The titles array needs at least two entries, or indexing titles[1] throws.
			String[] titles = context.getResources().getStringArray(plan.getTitlesArrayId());
			binding.planTitle1.setText(titles[0]);
			binding.planTitle2.setText(titles[1]);

			if(plan.getUserCount()==1){
				binding.divider.setVisibility(View.GONE);
				binding.pricePerUserTextView.setVisibility(View.GONE);
			} else {
				binding.divider.setVisibility(View.VISIBLE);
				binding.pricePerUserTextView.setVisibility(View.VISIBLE);

				final String priceTextTemplate = showAnnual
						? context.getString(R.string.from_x_per_user, plan.getCurrencySymbol(), plan.getAnnualPricePerUserText())
						: context.getString(R.string.from_x_per_user, plan.getCurrencySymbol(), plan.getPricePerUserText());

				binding.pricePerUserTextView.setText(Html.fromHtml(priceTextTemplate));
			}

			Resources res = context.getResources();

			binding.bestValue.setVisibility(SubscriptionPlans.getPlusPlans().contains(plan.getPlanId()) ? View.VISIBLE : View.GONE);

			binding.annualPayment.setVisibility(plan.isAnnualAvailable() ? View.VISIBLE : View.GONE);

			int padding = (int) res.getDimension(R.dimen.payment_item_rootview_padding);
			int featuresMargin = (int) res.getDimension(R.dimen.features_margin_top);
			int h = 0;

			// Each view is measured unconstrained before heights are read. The title heights feed
			// measureFeatures, and itemsContainer gives the collapsed height.
			binding.itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			binding.title2Container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			binding.planTitle1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			int itemHeight = binding.itemsContainer.getMeasuredHeight();

			String[] features = context.getResources().getStringArray(plan.getFeaturesArrayId());
			int listHeight = measureFeatures(binding.featuresList, features, binding.planTitle1,
					binding.title2Container, padding, context);
			// h is the extra height that expanding adds below the collapsed part.
			h += featuresMargin + listHeight;

			// The arrow points up (180 degrees) when expanded. Its duration is 0 on a pending bind
			// so it jumps instead of turning.
			binding.arrowIcon.animate().setDuration(plan.pendingAnimation ? 0 : 300).rotation(plan.isExpanded() ? 180 : 0);

			if(plan.pendingAnimation){
				// apply the stored state at once, without animating
				plan.pendingAnimation = false;
				// Expanded cards hide annualPayment, so itemsContainer is measured again to get a
				// collapsed part without it.
				if(plan.getState().equals(PaymentPlan.ExpansionState.EXPANDED)){
					if(plan.isAnnualAvailable()) {
						binding.annualPayment.setVisibility(View.GONE);
						binding.itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
						itemHeight = binding.itemsContainer.getMeasuredHeight();
					}
					binding.getRoot().getLayoutParams().height = itemHeight + h;
				} else {
					binding.getRoot().getLayoutParams().height = itemHeight;
				}
			} else {
				// Four cases. If the target is expanded but the card shows collapsed, it animates
				// open. If both say expanded, the height is set directly. If the target is
				// collapsed but the card shows expanded, it animates closed. If both say
				// collapsed, the collapsed height is set.
				if (plan.isExpanded()) {
					if (plan.isAnnualAvailable()) {
						binding.annualPayment.setVisibility(View.GONE);
						binding.itemsContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
						itemHeight = binding.itemsContainer.getMeasuredHeight();
					}
					if (plan.getState().equals(PaymentPlan.ExpansionState.COLLAPSED)) {
						// The state becomes EXPANDED only when the animation ends, so until then
						// this card still reads as shown collapsed.
						animateHeightChange(binding.getRoot(), itemHeight, itemHeight + h,
								() -> markExpanded(plan));
					} else {
						binding.getRoot().getLayoutParams().height = itemHeight + h;
					}
				} else if(plan.getState().equals(PaymentPlan.ExpansionState.EXPANDED)){
					// itemHeight here includes annualPayment, which was made visible above, so the
					// card closes to its full collapsed height.
					animateHeightChange(binding.getRoot(), itemHeight + h, itemHeight,
							() -> markCollapsed(plan));
				} else if(!plan.isExpanded() && plan.getState().equals(PaymentPlan.ExpansionState.COLLAPSED)){
					binding.getRoot().getLayoutParams().height = itemHeight;
				}
			}

			final String currency = plan.getCurrencySymbol();

			binding.priceCurrencyTextView.setText(currency);
			// getNameResId returns an int, so this setText overload treats it as a string resource
			// id.
			binding.planNameTextView.setText(plan.getNameResId());
			binding.priceAmountTextView.setText(showAnnual ? plan.getAnnualPriceText() : plan.getPriceText());
			binding.pricePeriodTextView.setText(context.getString(showAnnual ? R.string.annualy : R.string.month));

			// user limit
			if (plan.getUserCount() == 1) {
				binding.usersTextView.setBackgroundResource(0);
				binding.usersTextView.setText(context.getString(R.string.one_user));
				binding.usersTextView.setTextColor(res.getColor(R.color.payment_one_user));
			} else {
				binding.usersTextView.setBackground(res.getDrawable(R.drawable.payment_many_users_background));
				binding.usersTextView.setText(context.getString(R.string.up_to_x_users, String.valueOf(plan.getUserCount())));
				binding.usersTextView.setTextColor(res.getColorStateList(R.color.payment_users_selector));
			}

			if (plan.getUserCount() > 1) {
				binding.usersTextView.setOnClickListener(v -> onUsersClicked(plan, v));
			}

			// The adapter position is captured at bind time and later passed to selectPlan.
			View.OnClickListener planSelectedListener = v -> {
				onPlanClicked(plan, pos, v);
			};

			binding.getRoot().setOnClickListener(planSelectedListener);
		}

		/**
		 * expandPlan updates selectedPosition and rebinds every card before selectPlan reports the
		 * plan to the listener.
		 */
		private void onPlanClicked(PaymentPlan plan, int pos, View target) {
			expandPlan(plan.getPlanId());
			selectPlan(pos);
		}

		private void onUsersClicked(PaymentPlan plan, View target) {
			showUsersPopup(plan, binding.usersTextView);
		}
	}

	private void showUsersPopup(PaymentPlan plan, TextView target) {
		Context context = target.getContext();

		LayoutInflater l = LayoutInflater.from(context);

		View content = l.inflate(R.layout.payment_popup, null);

		TextView textView = (TextView) content.findViewById(R.id.textview);
		// The invite count excludes the buyer, so a limit of 5 shows 4.
		textView.setText(Html.fromHtml(context.getString(R.string.you_can_invite_up_to_x_users, plan.getUserCount() - 1)));

		int[] location = new int[2];
		target.getLocationOnScreen(location);

		target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		int padding = (int) context.getResources().getDimension(R.dimen.payment_item_rootview_padding);

		ImageView arrow = (ImageView) content.findViewById(R.id.arrow);
		arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
		// The popup's content starts at x = padding, so subtracting padding puts the arrow under
		// the centre of the target. For example, target x 300, padding 16, target width 80 and
		// arrow width 20 give a left margin of 300 - 16 + 40 - 10 = 314.
		lp.setMargins(location[0] - padding
				+ target.getMeasuredWidth()/2
				- arrow.getMeasuredWidth()/2, 0, 0, 0);

		// The width matches the list minus padding on both sides. The popup is placed at x =
		// padding, just below the target.
		PopupWindow pw = new PopupWindow(containerWidth - 2 * padding, ViewGroup.LayoutParams.WRAP_CONTENT);
		pw.setOutsideTouchable(true);
		pw.setContentView(content);
		pw.showAtLocation(target, Gravity.NO_GRAVITY, padding,
				location[1] + target.getMeasuredHeight());
		pw.update();

	}

	/**
	 * Runs for 300 ms, setting the view's layout height on every frame, and runs onFinish only
	 * after the last frame.
	 */
	private void animateHeightChange(View view, int startValue, int endValuse, Runnable onFinish) {
		ValueAnimator anim = ValueAnimator.ofInt(startValue, endValuse);
		anim.setDuration(300);
		anim.addUpdateListener(animation -> applyAnimatedHeight(view, animation));
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				onFinish.run();
			}
		});
		anim.start();
	}

	/**
	 * Inflates a feature row only to measure its tick icon. It returns the text width left in a
	 * row: for example, 1080 - 48 - 32 - 12 - 36 = 952 pixels.
	 */
	private int featureTextWidth(Context context, int padding) {
		LayoutInflater l = LayoutInflater.from(context);
		View content = l.inflate(R.layout.item_payment_plan_features, null);
		View tickIcon = content.findViewById(R.id.tick_icon);
		tickIcon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		Resources res = context.getResources();
		int textMargin = (int) res.getDimension(R.dimen.feature_text_margin);
		int containerMargin = (int) res.getDimension(R.dimen.payment_recycler_margin) * 2;
		return containerWidth - containerMargin - 2 * padding - textMargin - tickIcon.getMeasuredWidth();
	}

	// fills the features view and returns the height of the expanded part
	private int measureFeatures(LinearLayout features, String[] array, View title1, View title2, int padding, Context context) {
		Resources res = context.getResources();
		int margin = (int) res.getDimension(R.dimen.title2_margin);
		// The fixed part covers the title2 margin, the list's top margin, the root padding and
		// both title heights, which must already be measured.
		int h = margin + (int) res.getDimension(R.dimen.featureslist_margin_top);
		h += (int) res.getDimension(R.dimen.payment_item_rootview_padding);
		h += title1.getMeasuredHeight();
		h += title2.getMeasuredHeight();

		int textWidth = featureTextWidth(context, padding);
		int marginTop = (int) res.getDimension(R.dimen.plan_details_margin);
		
		// Clearing the list first stops rows from piling up when the same holder is bound again.
		features.removeAllViews(); 
		for(int i=0; i<array.length; i++){
			View subContent = LayoutInflater.from(context).inflate(R.layout.item_payment_plan_features, null);
			TextView tv = (TextView)subContent.findViewById(R.id.feature);
			tv.setText(array[i]);
			tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int textHeight = tv.getMeasuredHeight();
			int textWidthReal = tv.getMeasuredWidth();
			// A text measured wider than the available width is forced to ceil(real / available)
			// lines. For example, 1500 / 952 gives 2 lines, and it is measured again to get that
			// height.
			if(textWidthReal>=textWidth){
				tv.setLines((int)Math.ceil((float)textWidthReal/(float)textWidth));
				tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				textHeight = tv.getMeasuredHeight();
			}
			h += textHeight;
			features.addView(subContent);
			// A spacer and marginTop are added only between rows, not after the last one. An empty
			// array adds no rows and returns just the fixed part.
			if(i<array.length - 1){
				subContent = LayoutInflater.from(context).inflate(R.layout.payment_details_space_layout, null);
				features.addView(subContent);
				h += marginTop;
			}
		}

		return h;
	}

	private static void applyAnimatedHeight(View v, ValueAnimator animation){
		int animatedHeight = (Integer) animation.getAnimatedValue();
		v.getLayoutParams().height = animatedHeight;
		// Changing LayoutParams alone does not trigger a new layout, so requestLayout is needed
		// for each frame to show.
		v.requestLayout();
	}

	public PlanAdapter(PlanSelectListener listener, PaymentPlan[] plans, boolean showAnnual, int containerWidth) {
		this.plans = plans;
		this.showAnnual = showAnnual;
		this.containerWidth = containerWidth;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return this.plans.length;
	}

	/**
	 * Updates the selection and informs the listener but does not rebind. pos must be a valid
	 * index into plans.
	 */
	public void selectPlan(int pos) {
		selectedPosition = pos;
		listener.onPlanSelected(plans[pos], pos);
	}

	/**
	 * Resets every plan except the one with the given id to collapsed and sets pendingAnimation,
	 * so their next bind snaps shut without animating.
	 */
	public void collapseOthers(String expandedPlanId){
			for (int i = 0; i < plans.length; i++) {
				if (!plans[i].getPlanId().equals(expandedPlanId)) {
					plans[i].setExpanded(false);
					plans[i].setState(PaymentPlan.ExpansionState.COLLAPSED);
					plans[i].pendingAnimation = true;
				}
			}
	}

	@Override
	public void onBindViewHolder(PlanViewHolder holder, int pos) {

		Context context = holder.itemView.getContext();

		final boolean selected = pos == selectedPosition;

		holder.bind(
			context,
			this.plans[pos],
			selected,
			pos);
	}

	@Override
	public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new PlanViewHolder(PaymentPlansItemBinding.inflate(
				LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
	}

	/**
	 * Only the matching plan's target flips. The others get a collapsed target but keep their
	 * shown state, so any that were expanded animate closed on this rebind.
	 */
	public void expandPlan(String expandedPlanId) {
		for (int i = 0; i < plans.length; i++) {
			if (plans[i].getPlanId().equals(expandedPlanId)) {
				selectedPosition = i;
				plans[i].toggleExpanded();
			} else {
				plans[i].setExpanded(false);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Copies the saved expand target and shown state onto the adapter's own plan at that index.
	 * Setting pendingAnimation makes the next bind apply them without animation.
	 */
	public void restorePlan(int selectedPosition, PaymentPlan selectedPlan) {
		this.selectedPosition = selectedPosition;
		listener.onPlanSelected(plans[selectedPosition], selectedPosition);

		plans[selectedPosition].pendingAnimation = true;
		plans[selectedPosition].setExpanded(selectedPlan.isExpanded());
		plans[selectedPosition].setState(selectedPlan.getState());

		notifyDataSetChanged();
	}
}
