/*
 * Callback that reports which Plan the user chose and its position.
 */
package com.dratavo.mydocs.payment;

public interface PlanSelected {
    void onPlanSelected(Plan plan, int position);
}
