package payment.ui;

import com.dratavo.mydocs.payment.PaymentPlan;

/**
 * Callback that receives the chosen PaymentPlan and its position in the plan list.
 */
public interface PlanSelectListener {
    void onPlanSelected(PaymentPlan paymentPlan, int index);
}
