/*
 * Shows a list of PaymentPlans in a RecyclerView through a PlanAdapter and tracks which plan the
 * user picked. Plans arrive as a parcelable array in the arguments, with an "annual" flag that
 * only newAnnualInstance sets; onCreateView copies them into the plans field and builds the
 * adapter. The adapter's selection callback stores the plan and its index; onSaveInstanceState
 * saves them, and onViewCreated hands them back to the adapter after recreation. On screens
 * flagged as large, side padding centres the plan column.
 */
package payment.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.PaymentFragmentBinding;
import com.dratavo.mydocs.payment.PaymentPlan;
import com.dratavo.mydocs.payment.PlanAdapter;

import com.dratavo.mydocs.view.SpacingItemDecoration;

import java.util.Arrays;

public class PlanFragment extends Fragment {
    /**
     * Argument and saved-state keys; ANNUAL_KEY holds the string "annual" only for annual
     * instances.
     */
    private static final String ANNUAL_KEY = "annualKey";
    private static final String PLANS_KEY = "plansKey";
    private static final String SELECTED_PLAN = "selectedPlan";
    private static final String SELECTED_INDEX = "selectedIndex";

    private PlanAdapter planAdapter;

    /**
     * Adds the flag to the bundle that newInstanceWithPlans has already set, so getArguments is
     * non-null here.
     */
    public static PlanFragment newAnnualInstance(PaymentPlan[] paymentPlans) {
        PlanFragment planFragment = newInstanceWithPlans(paymentPlans);
        planFragment.getArguments().putString(ANNUAL_KEY, "annual");
        return planFragment;
    }

    /**
     * No flag is added, so onCreateView reads isAnnual as false.
     */
    public static PlanFragment newMonthlyInstance(PaymentPlan[] paymentPlans) {
        return newInstanceWithPlans(paymentPlans);
    }

    /**
     * Returns null while the fragment has no activity, so callers check the result before reading
     * x.
     */
    private Point getScreenSize() {
        if(getActivity() == null) return null;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
    private static PlanFragment newInstanceWithPlans(PaymentPlan[] paymentPlans) {
        PlanFragment planFragment = new PlanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArray(PLANS_KEY, paymentPlans);
        planFragment.setArguments(bundle);
        return planFragment;
    }

    private PaymentPlan[] plans;
    private PaymentFragmentBinding binding;
    private int selectedIndex;
    private PaymentPlan selectedPlan;

    private void selectPlan(PaymentPlan paymentPlan, int index) {
        selectedPlan = paymentPlan;
        selectedIndex = index;
    }


    private void applyLargePadding(View root) {
        if(getResources().getBoolean(R.bool.large_screen)){
            if (getScreenSize() == null) return;
            int planWidth = (int) getResources().getDimension(R.dimen.payment_plan_width);
            // Example: a 1600 px screen with a 40 px margin gives 1520; with a plan width of 800
            // the padding is (1520 - 800) / 2 = 360 per side. Screens no wider than the plan get
            // no padding.
            int screenWidth = getScreenSize().x - (int) getResources().getDimension(R.dimen.payment_recycler_margin) * 2;
            if(screenWidth > planWidth) {
                int padding = (screenWidth - planWidth) / 2;
                root.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Reads the plans from the arguments again rather than from the field. The index must be a
     * valid position, and planAdapter must already exist, which needs onCreateView to have built
     * it.
     */
    public void onPlanClicked(int index) {
        if (getArguments() == null) {
            return;
        }
        Parcelable[] parcelable = getArguments().getParcelableArray(PLANS_KEY);
        if (parcelable == null) {
            return;
        }

        // Arrays.copyOf with a target class turns the Parcelable[] into a PaymentPlan[]; an
        // element of any other type would throw ArrayStoreException.
        PaymentPlan[] plans = Arrays.copyOf(parcelable, parcelable.length,
                PaymentPlan[].class);
        planAdapter.collapseOthers(plans[index].getPlanId());
    }

    public PlanAdapter getPlanAdapter() {
        return planAdapter;
    }

    public PaymentPlan[] getPlans() {
        return plans;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PaymentFragmentBinding.inflate(inflater, container, false);
        binding.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.yourFeedBackTextView.setMovementMethod(LinkMovementMethod.getInstance());

        boolean isAnnual = false;
        if (getArguments() != null) {
            isAnnual = getArguments().getString(ANNUAL_KEY, "").equals("annual");
            Parcelable[] parcelable = getArguments().getParcelableArray(PLANS_KEY);
            if (parcelable != null) {
                plans = Arrays.copyOf(parcelable, parcelable.length,
                        PaymentPlan[].class);
            }
        }

        // No adapter is created without plans or an attached activity, which is why other methods
        // check planAdapter for null.
        if (plans != null && getScreenSize() != null) {
            planAdapter = new PlanAdapter((paymentPlan, index) ->
                    selectPlan(paymentPlan, index), plans, isAnnual, getScreenSize().x);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            binding.recyclerview.setAdapter(planAdapter);
            int spacing = (int) getResources().getDimension(R.dimen.recycler_item_spacing);
            binding.recyclerview.addItemDecoration(new SpacingItemDecoration(spacing));
        }

        applyLargePadding(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference once the fragment is destroyed.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // selectedPlan stays null and selectedIndex stays 0 until the user picks a plan.
        outState.putParcelable(SELECTED_PLAN, selectedPlan);
        outState.putInt(SELECTED_INDEX, selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the adapter, if one was built, exists to
        // receive the restored selection.
        if(savedInstanceState != null) {
            selectedPlan = savedInstanceState.getParcelable(SELECTED_PLAN);
            selectedIndex = savedInstanceState.getInt(SELECTED_INDEX);
            if(planAdapter!= null) {
                planAdapter.restorePlan(selectedIndex, selectedPlan);
            }
        }
    }

    /**
     * Selects through the adapter, and does nothing when no adapter was built.
     */
    public void selectPosition(int position) {
        if(planAdapter != null){
            planAdapter.selectPlan(position);
        }
    }
}
