package payment.ui;

/**
 * Holds a plan's per-month price as a float together with the store's formatted price text it was
 * derived from, both set once in the constructor.
 */
public class PlanPrice {
    private float monthlyPrice;
    private String priceText;

    public PlanPrice(float monthlyPrice, String priceText) {
        this.monthlyPrice = monthlyPrice;
        this.priceText = priceText;
    }

    public String getPriceText() {
        return priceText;
    }
    public float getMonthlyPrice() {
        return monthlyPrice;
    }
}
