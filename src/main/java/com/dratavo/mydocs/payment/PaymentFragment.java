/*
 * Hosts one list of plans, monthly or annual, whose plans and mode travel in the fragment's
 * arguments. onCreateView reads the arguments, builds the PaymentAdapter with the screen width and
 * a callback that records the last chosen plan and index, and sets up the RecyclerView. That
 * choice is saved with the instance state and, when the activity is created again, passed back to
 * the adapter so the card reappears in its earlier state. The other public methods forward
 * selection and collapse requests to the adapter.
 */
package com.dratavo.mydocs.payment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.VerticalSpaceItemDecoration;
import com.dratavo.R;

import java.util.Arrays;

public class PaymentFragment extends Fragment {

    /**
     * Stored under ANNUAL_KEY; an absent or different value means monthly.
     */
    private static final String ANNUAL = "annual";

    private static final String PLANS_KEY = "plansKey";
    private static final String ANNUAL_KEY = "annualKey";
    private static final String SELECTED_PLAN = "selectedPlan";
    private static final String SELECTED_INDEX = "selectedIndex";

    public static PaymentFragment getMonthlyFragment(Plan[] plans) {
        return getFragment(plans);
    }

    public static PaymentFragment getAnnualFragment(Plan[] plans) {
        PaymentFragment fragment = getFragment(plans);
        // getFragment always sets the arguments, so they are not null here.
        fragment.getArguments().putString(ANNUAL_KEY, ANNUAL);
        return fragment;
    }

    private static PaymentFragment getFragment(Plan[] plans) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        // Plans travel as a Parcelable array and are copied back into Plan[] on read.
        bundle.putParcelableArray(PLANS_KEY, plans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.yourFeedBackTextView) TextView feedback;
    @BindView(R.id.privacy_policy) TextView privacyPolicy;

    private PaymentAdapter paymentAdapter;
    private int selectedPosition;
    private Plan selectedPlan;
    private Plan[] plans;

    public PaymentFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment, container, false);
        ButterKnife.bind(this, view);
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        feedback.setMovementMethod(LinkMovementMethod.getInstance());
        boolean isAnnual = false;
        if (getArguments() != null) {
            isAnnual = getArguments().getString(ANNUAL_KEY, "").equals(ANNUAL);
            Parcelable[] parcelables = getArguments().getParcelableArray(PLANS_KEY);
            if (parcelables != null) {
                // Copying with Plan[].class turns the Parcelable array into a typed Plan array; an
                // element that is not a Plan makes the copy throw.
                plans = Arrays.copyOf(parcelables, parcelables.length, Plan[].class);
            }
        }
        // The adapter is built only when plans exist and the fragment has an activity; otherwise
        // paymentAdapter stays null.
        if (plans != null && getDisplaySize() != null) {
            // Records the last plan and index the adapter reports, for saving in
            // onSaveInstanceState.
            paymentAdapter = new PaymentAdapter((Plan plan, int position) -> {
                selectedPlan = plan;
                selectedPosition = position;
            }, plans, isAnnual, getDisplaySize().x);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(paymentAdapter);
            int spacing = (int) getResources().getDimension(R.dimen.recycler_item_spacing);
            recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spacing));
        }
        setPaddingsForTablet(view);
        return view;
    }

    private void setPaddingsForTablet(View view) {
        // On large screens the content is centred at a fixed item width. Example: display 1600
        // minus margins 2*24 gives 1552; with an item width of 600 each side gets (1552 - 600) / 2
        // = 476.
        if (getResources().getBoolean(R.bool.large_screen) && getDisplaySize() != null) {
            int itemWidth = (int) getResources().getDimension(R.dimen.payment_plan_width);
            int displayWidth = getDisplaySize().x
                    - (int) getResources().getDimension(R.dimen.payment_recycler_margin) * 2;
            if (displayWidth > itemWidth) {
                int paddings = (displayWidth - itemWidth) / 2;
                view.setPadding(paddings,0,paddings,0);
            }
        }
    }

    public Plan[] getPlans() {
        return plans;
    }

    /**
     * Returns null while the fragment has no activity.
     */
    private Point getDisplaySize() {
        if (getActivity() == null) return null;
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        return size;
    }

    public void selectItem(int position) {
        if (paymentAdapter != null) {
            paymentAdapter.selectItem(position);
        }
    }

    /**
     * Reads the plans again from the arguments and collapses every plan whose sku differs from the
     * one at selectedPosition, which must lie inside that array.
     */
    public void disableNotSelected(int selectedPosition) {
        if (getArguments() != null) {
            Parcelable[] parcelables = getArguments().getParcelableArray(PLANS_KEY);
            if (parcelables != null) {
                Plan[] plans = Arrays.copyOf(parcelables, parcelables.length, Plan[].class);
                paymentAdapter.disableNotSelected(plans[selectedPosition].getSku());
            }
        }
    }

    public PaymentAdapter getPaymentAdapter() {
        return paymentAdapter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The selected plan may be null when nothing was chosen. A null restored plan is not
        // passed to restoreSelectedItem.
        outState.putParcelable(SELECTED_PLAN, selectedPlan);
        outState.putInt(SELECTED_INDEX, selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the adapter exists here if it was built; a
        // restored position without a plan is stored but not applied.
        if (savedInstanceState != null) {
            selectedPlan = savedInstanceState.getParcelable(SELECTED_PLAN);
            selectedPosition = savedInstanceState.getInt(SELECTED_INDEX);
            if (paymentAdapter != null && selectedPlan != null) {
                paymentAdapter.restoreSelectedItem(selectedPosition, selectedPlan);
            }
        }
    }

    /**
     * Stays 0 until the adapter reports a selection or one is restored.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
