/*
 * Hosts one page of plan cards, annual or monthly, in a vertical RecyclerView driven by
 * PaymentAdapterTrials. The factory methods store the plans and, for annual pages, a marker in the
 * arguments; onCreateView reads them back and builds the adapter with the screen width. Each
 * selection is forwarded to the hosting PaymentActivityTrials. The selected plan and index are
 * saved with the instance state and replayed into the adapter in onActivityCreated, which runs
 * after onCreateView has created it.
 */
package com.dratavo.mydocs.payment.trials;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.VerticalSpaceItemDecoration;
import com.dratavo.R;
import com.dratavo.mydocs.payment.Plan;

import java.util.Arrays;

public class PaymentFragmentTrials extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Stored under ANNUAL_KEY for annual pages; an absent or different value means a monthly page.
     */
    private static final String ANNUAL = "annual";
    private static final String BANNER_KEY = "banner";
    private static final String ANNUAL_KEY = "annualKey";
    private static final String PLANS_KEY = "plansKey";
    private static final String SELECTED_PLAN = "selectedPlan";
    private static final String SELECTED_INDEX = "selectedIndex";

    private PaymentAdapterTrials paymentAdapter;
    private Plan[] plans;
    private Plan selectedPlan;
    /**
     * Index of the last reported selection; it stays 0 until a selection is reported or restored.
     */
    private int selectedPosition;

    public static PaymentFragmentTrials getMonthlyFragment(Plan[] plans) {
        return getFragment(plans);
    }


    public static PaymentFragmentTrials getAnnualFragment(Plan[] plans) {
        PaymentFragmentTrials fragment = getFragment(plans);
        // The arguments are non-null here because getFragment has just set them.
        fragment.getArguments().putString(ANNUAL_KEY, ANNUAL);
        return fragment;
    }

    private static PaymentFragmentTrials getFragment(Plan[] plans) {
        PaymentFragmentTrials fragment = new PaymentFragmentTrials();
        Bundle bundle = new Bundle();
        bundle.putParcelableArray(PLANS_KEY, plans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment_trials, container, false);
        ButterKnife.bind(this, view);

        boolean isAnnual = false;

        if (getArguments() != null) {
            // The empty default makes a missing key read as monthly.
            isAnnual = getArguments().getString(ANNUAL_KEY, "").equals(ANNUAL);

            Parcelable[] p = getArguments().getParcelableArray(PLANS_KEY);
            if (p != null) {
                // Arrays.copyOf with Plan[].class turns the parceled array into a typed Plan
                // array; it throws if an element is not a Plan.
                plans = Arrays.copyOf(p, p.length, Plan[].class);
            }
        }

        // The adapter is built only when plans exist and an activity is attached. Otherwise
        // paymentAdapter stays null, which selectItem and onActivityCreated check for.
        if (plans != null && getDisplaySize() != null) {
            // The first plan is treated as selected, matching the adapter's starting index 0; this
            // requires at least one plan.
            selectedPlan = plans[0];
            paymentAdapter = new PaymentAdapterTrials((plan, index) -> {
                selectedPlan = plan;
                selectedPosition = index;
                if (getActivity() != null) {
                    ((PaymentActivityTrials) getActivity()).onPlanSelected(selectedPlan);
                }}, plans, isAnnual, getDisplaySize().x);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(paymentAdapter);
            recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_item_spacing)));
        }

        setPaddingsForTablet(view);

        return view;
    }

    /**
     * On large screens the sides are padded so cards keep a fixed width and stay centred. For
     * example, a 1600 px display with 24 px margins gives 1552; with a 600 px plan width, each
     * side gets 476 px.
     */
    private void setPaddingsForTablet(View view) {
        if (getResources().getBoolean(R.bool.large_screen) && getDisplaySize() != null) {
            int planWidth = (int) getResources().getDimension(R.dimen.payment_plan_width);
            int displayWidth = getDisplaySize().x - (int) getResources().getDimension(R.dimen.payment_recycler_margin) * 2;
            if (displayWidth > planWidth) {
                int padding = (displayWidth - planWidth) / 2;
                view.setPadding(padding, 0, padding, 0);
            }
        }
    }

    public Plan[] getPlans() {
        return plans;
    }

    private Point getDisplaySize() {
        if (getActivity() == null) {
            return null;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public void selectItem(int index) {
        if (paymentAdapter != null) {
            paymentAdapter.selectItem(index);
        }
    }

    /**
     * The sku is looked up again from the plans in the arguments, so index must be within that
     * array.
     */
    public void disableNotSelected(int index) {
        if (getArguments() != null) {
            Parcelable[] pl = getArguments().getParcelableArray(PLANS_KEY);
            if (pl != null) {
               Plan[] plans = Arrays.copyOf(pl, pl.length, Plan[].class);
               paymentAdapter.disableNotSelected(plans[index].getSku());
            }
        }
    }

    public PaymentAdapterTrials getPaymentAdapter() {
        return paymentAdapter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // selectedPlan may be null if the adapter was never built.
        outState.putParcelable(SELECTED_PLAN, selectedPlan);
        outState.putInt(SELECTED_INDEX, selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // State is restored only when the fragment is recreated; the adapter then jumps the card
        // to its saved expansion without animating.
        if (savedInstanceState != null) {
            selectedPlan = savedInstanceState.getParcelable(SELECTED_PLAN);
            int selectedIndex = savedInstanceState.getInt(SELECTED_INDEX);
            selectedPosition = selectedIndex;
            if (paymentAdapter != null) {
                paymentAdapter.restoreSelectedItem(selectedIndex, selectedPlan);
            }
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }
}
