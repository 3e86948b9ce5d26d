/*
 * Carries one field's display texts, a required flag, two optional numbers and a format string.
 * The fields are public and also have getters, except subtitle, which has none.
 */
package app.data.curve;

public class CurveFieldRule {

    public String title;
    public String subtitle;
    public String hint;
    public boolean required;
    /**
     * Boxed, so minValue and maxValue may each be null; check before unboxing, or a
     * NullPointerException follows.
     */
    public Float minValue;
    public Float maxValue;
    public String format;

    public CurveFieldRule(String title,
                          String subtitle,
                          String hint,
                          boolean required,
                          Float minValue,
                          Float maxValue,
                          String format) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.required = required;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public String getHint() {
        return hint;
    }

    public Float getMinValue() {
        return minValue;
    }

    public boolean isRequired() {
        return required;
    }
}
