/*
 * Shows one subscription plan in a pager page. It reads its PlanParams from the arguments,
 * inflates that plan's layout, and binds the views. A monthly/annual switch changes the price
 * texts and picks the SKU that getCurrentSku returns. The feature list shows two features at first
 * or all of them once expanded, and its height is set by hand to the summed height of its rows.
 * When collapsed, that height is saved into the arguments and the hosting PaymentActivity is told
 * through normalizeHeight.
 */
package com.dratavo.mydocs.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dratavo.mydocs.view.ToggleLayoutButton;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentPlanFragment extends Fragment {

	public static final String HEIGHT = "height";

	/**
	 * Number of features shown while collapsed. A plan with 5 features shows 2, and a plan with 1
	 * feature shows 1.
	 */
	private static final int DEF_VISIBLE_FEATURES = 2;

	@BindView(R.id.textPrice)
	TextView tvPrice;
	@BindView(R.id.monthAnnualSwitch)
	SwitchLabeled swMonthAnnual;
	@BindView(R.id.annualBilled)
	TextView tvAnnualBilled;
	@BindView(R.id.annualSave)
	TextView tvAnnualSave;
	@BindView(R.id.featuresList)
	ListView lvFeatures;
	@BindView(R.id.seeMore)
	ToggleLayoutButton tbSeeMore;
	@BindView(R.id.textView9)
	TextView currencyPrefix;

	private Unbinder butterKnifeUnbinder;

	private boolean isPackageAnnual;
	private boolean isFeaturesExpanded;
	private ArrayList<String> featuresList;

	private PlanParams planParams;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The arguments must hold a PlanParams under PlanParams.TAG. Without it, reading
		// layoutResId below throws.
		planParams = getArguments().getParcelable(PlanParams.TAG);
		View rootView = inflater.inflate(planParams.layoutResId, container, false);
		butterKnifeUnbinder = ButterKnife.bind(this, rootView);

		// The views must be bound before initSwitch runs, because it calls updateProperties at
		// once, which writes into the bound TextViews.
		initSwitch();
		initFeatures();
		initSeeMore();

		return rootView;
	}

	public boolean isPackageAnnual() {
		return isPackageAnnual;
	}

	public void setPackageAnnual(boolean packageAnnual) {
		isPackageAnnual = packageAnnual;
		updateProperties();
	}

	/**
	 * Before onCreateView has run, no plan is loaded and this throws. Afterwards it returns the
	 * yearly SKU when the annual option is on and the monthly SKU otherwise.
	 */
	public String getCurrentSku() {
		if (planParams == null) {
			throw new NullPointerException("Plan fragment has no params.");
		}

		return isPackageAnnual ? planParams.yearlySku : planParams.monthlySku;
	}

	private void initSwitch() {
		swMonthAnnual.setOnCheckedChangeListener((btn, checked) -> setPackageAnnual(checked));
		// Applies the switch's starting state straight away, so the price texts are right before
		// the user touches the switch.
		setPackageAnnual(swMonthAnnual.isChecked());
	}

	private void initFeatures() {
		String[] items = getResources().getStringArray(planParams.featuresResId);
		featuresList = new ArrayList<>(Arrays.asList(items));

		setVisibleFeatures();
	}

	/**
	 * The adapter gets a subList view of the first showCount features. The list is disabled so its
	 * rows do not react to touch. If the ListView has not been laid out yet (its width is 0), the
	 * height calculation is put off until the first layout change.
	 */
	private void setVisibleFeatures() {
		int showCount = isFeaturesExpanded ?
				featuresList.size()
				: Math.min(DEF_VISIBLE_FEATURES, featuresList.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_payment_plan_feature, featuresList.subList(0, showCount));
		lvFeatures.setAdapter(adapter);
		lvFeatures.setEnabled(false);
		lvFeatures.requestLayout();
		if (lvFeatures.getWidth() > 0) {
			layoutFeatures();
		} else {
			lvFeatures.addOnLayoutChangeListener(listOnLayoutListener);
		}
	}

	private View.OnLayoutChangeListener listOnLayoutListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			// The listener removes itself first so the height calculation runs only once for each
			// time it is registered.
			lvFeatures.removeOnLayoutChangeListener(listOnLayoutListener);
			layoutFeatures();
		}
	};

	private void layoutFeatures() {
		ListAdapter adapter = lvFeatures.getAdapter();
		// The rows are measured at the list's exact width with a height spec of 0, which is
		// MeasureSpec.UNSPECIFIED. Each row then reports its natural height, and these are summed
		// so the list's height fits the rows shown.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(lvFeatures.getWidth(), View.MeasureSpec.EXACTLY);
		int totalHeight = 0;
		for (int i = 0, count = adapter.getCount(); i < count; i++) {
			View item = adapter.getView(i, null, lvFeatures);
			item.measure(widthSpec, 0);
			totalHeight += item.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lvFeatures.getLayoutParams();
		params.height = totalHeight;
		lvFeatures.setLayoutParams(params);
		lvFeatures.requestLayout();

		// Only the collapsed height is saved and passed on. An expanded list keeps its own height
		// and does not change the shared value.
		if (!isFeaturesExpanded) {
			saveHeight(totalHeight);
			if (getActivity() != null && getActivity() instanceof PaymentActivity) {
				((PaymentActivity) getActivity()).normalizeHeight();
			}
		}
	}

	private void initSeeMore() {
		tbSeeMore.setOnClickListener(v -> {
			isFeaturesExpanded = !isFeaturesExpanded;
			setVisibleFeatures();
		});
	}

	private void updateProperties() {
		currencyPrefix.setText(getString(R.string.only_pref, planParams.currency));
		tvPrice.setText(isPackageAnnual ? planParams.priceAnnual : planParams.priceMonthly);
		tvAnnualBilled.setText(getString(R.string.annual_billed_value, planParams.billedAnnually));
		tvAnnualBilled.setVisibility(isPackageAnnual ? View.VISIBLE : View.GONE);
		tvAnnualSave.setVisibility(isPackageAnnual ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets every bound view field to null, so no view may be touched after this
		// point.
		butterKnifeUnbinder.unbind();
	}

	private void saveHeight(int height) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.putInt(HEIGHT, height);
			setArguments(bundle);
		}
	}

	public int getCurrentHeight() {
		// Returns 0 when there are no arguments or no height has been saved yet.
		return getArguments() == null ? 0 : getArguments().getInt(HEIGHT);
	}

	public void setCurrentHeight(int height) {
		// The height is applied only while the view is bound and the list is collapsed, so it
		// never shrinks an expanded list.
		if (lvFeatures != null && !isFeaturesExpanded) {
			ViewGroup.LayoutParams params = lvFeatures.getLayoutParams();
			params.height = height;
			lvFeatures.setLayoutParams(params);
			lvFeatures.requestLayout();
		}
	}
}
