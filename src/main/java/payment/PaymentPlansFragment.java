/*
 * Fragment that lists the plans passed in its arguments under "plansKey", in annual or monthly
 * mode depending on "annualKey". Selections flow from the adapter's listener into onPlanSelected,
 * which tells the hosting PaymentActivityTrials to show the price. The selected plan and index are
 * saved with the instance state and reapplied through the adapter in onActivityCreated. On large
 * screens the root view gets side padding so the fixed-width plan list sits in the middle.
 */
package payment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.PaymentFragmentTrialsBinding;
import com.dratavo.mydocs.payment.PaymentPlan;
import com.dratavo.mydocs.payment.trials.PaymentActivityTrials;

import java.util.Arrays;

import com.dratavo.mydocs.view.SpacingItemDecoration;

/***
 * Shows a list of payment plans.
 * On large screens some padding is added left and right to center the plans.
 */
public class PaymentPlansFragment extends Fragment {
    private PaymentPlan selectedPlan;
    private PaymentPlansAdapter adapter;
    private PaymentPlan[] plans;
    private int selectedIndex;
    PaymentFragmentTrialsBinding binding;
    /**
     * Android rebuilds fragments through this public no-argument constructor, so state has to
     * travel in the arguments Bundle.
     */
    public PaymentPlansFragment() {
    }

    public static PaymentPlansFragment newAnnualInstance(PaymentPlan[] plans) {
        PaymentPlansFragment instance = createInstance(plans);
        // onCreateView compares this marker to "annual"; any other value or a missing key means
        // monthly.
        instance.getArguments().putString("annualKey", "annual");
        return instance;
    }

    /**
     * Returns null when the fragment is not attached to an activity; otherwise it returns the
     * default display's size in pixels.
     */
    private Point getScreenSize() {
        if (getActivity() == null) {
            return null;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private static PaymentPlansFragment createInstance(PaymentPlan[] plans) {
        PaymentPlansFragment instance = new PaymentPlansFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("plansKey", plans);
        instance.setArguments(args);
        return instance;
    }

    public static PaymentPlansFragment newInstance(PaymentPlan[] plans) {
        return createInstance(plans);
    }

    private void onPlanSelected(PaymentPlan plan, int index) {
        selectedPlan = plan;
        selectedIndex = index;
        // The host activity must be PaymentActivityTrials, or this cast throws.
        if (getActivity() != null) ((PaymentActivityTrials) getActivity()).showPlanPrice(selectedPlan);
    }

    private void applyLargeScreenPadding(View rootView) {
        // The screen size is fetched twice here and may not be null either time.
        if (getResources().getBoolean(R.bool.large_screen) && getScreenSize() != null) {
            int planWidth = (int) getResources().getDimension(R.dimen.payment_plan_width);
            int marginX2 = (int) getResources().getDimension(R.dimen.payment_recycler_margin) * 2;
            // Example: a 1600 px screen with 32 px margins gives a 1536 px list; with 600 px plans
            // that is (1536 - 600) / 2 = 468 px of padding on each side.
            int listWidth = getScreenSize().x - marginX2;

            if (listWidth > planWidth) {
                int padding = (listWidth - planWidth) / 2;
                rootView.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Looks up the plan id at index in the argument array and collapses every other plan. It needs
     * the adapter built in onCreateView and an index within range, and it does not trigger a
     * rebind itself.
     */
    public void selectPlanAt(int index) {
        if (getArguments() != null) {
            Parcelable[] parcelable = getArguments().getParcelableArray("plansKey");
            if (parcelable != null) {
                PaymentPlan[] _plans = Arrays.copyOf(parcelable, parcelable.length, PaymentPlan[].class);
                adapter.collapseOthers(_plans[index].getPlanId());
            }
        }
    }

    public PaymentPlansAdapter getAdapter() {
        return adapter;
    }

    public PaymentPlan[] getPlans() {
        return plans;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Only a recreated fragment has a bundle; on a fresh start the defaults set in
        // onCreateView stay.
        if (bundle != null) {
            selectedPlan = bundle.getParcelable("selectedPlan");
            selectedIndex = bundle.getInt("selectedIndex");
            // The adapter exists here only if onCreateView found both plans and a screen size.
            if (adapter != null)
                adapter.restorePlan(selectedIndex, selectedPlan);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PaymentFragmentTrialsBinding.inflate(inflater, container, false);
        boolean annual = false;
        if (getArguments() != null) {
            // The default of "" keeps equals from failing when the key is absent.
            annual = getArguments().getString("annualKey", "").equals("annual");
            Parcelable[] parcelables = getArguments().getParcelableArray("plansKey");
            if (parcelables != null)
                plans = Arrays.copyOf(parcelables, parcelables.length, PaymentPlan[].class);
        }

        // Without plans or an attached activity no adapter is created, and the list stays empty.
        if (plans != null && getScreenSize() != null) {
            // Defaults the selection to the first plan; selectedIndex keeps its default of 0.
            selectedPlan = plans[0];

            adapter = new PaymentPlansAdapter((plan, index) -> PaymentPlansFragment.this
                    .onPlanSelected(plan, index), plans, annual, getScreenSize().x);
          binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
           binding.recyclerview.setAdapter(adapter);
           binding.recyclerview.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.recycler_item_spacing)));
        }
        applyLargeScreenPadding(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so the inflated views are not kept after the fragment is destroyed.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before the superclass call so both values go into the outState bundle.
        outState.putParcelable("selectedPlan", selectedPlan);
        outState.putInt("selectedIndex", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    public void selectPosition(int position) {
        // Does nothing until onCreateView has built the adapter.
        if (adapter != null) adapter.selectPlan(position);
    }
}
