/*
 * Gson model of per-field configuration: scalar settings under explicit JSON keys, two nested
 * format blocks, and a separate top-level currency block.
 */
package app.model;

public class FieldSettings {

    /**
     * Format name plus optional currency data; the oldFormat field holds one of these.
     */
    public class DataFormat {
        @com.google.gson.annotations.Expose public String format;
        @com.google.gson.annotations.Expose public CurrencyData data;

        public class CurrencyData {
            @com.google.gson.annotations.Expose public String currency;
        }
    }

    /**
     * Numeric display rules held by formatSettings: number of decimal places, currency, delimiter
     * and decimal separator.
     */
    public class NumberFormat2 {
        @com.google.gson.annotations.Expose public int decimalPlaces;
        @com.google.gson.annotations.Expose public String currency;
        @com.google.gson.annotations.Expose public String delimiter;
        @com.google.gson.annotations.Expose public String decimalSeparator;
    }


    /**
     * SerializedName values equal the field names, so the JSON keys stay fixed even if a Java
     * field is renamed.
     */
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("id") public String id;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("name") public String name;
    /**
     * FormField.isEuFormat and isUsFormat lower-case this text and search it for "eu_format" or
     * "us_format", so it must be non-null whenever that field has a validator.
     */
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("description") public String description;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("webDescription") public String webDescription;
    /**
     * Boxed Boolean and Integer fields stay null when their key is absent, unlike primitives, so a
     * missing setting can be told apart from false or zero.
     */
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("disabled") public Boolean disabled;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("scope") public String scope;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("common") public Boolean common;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("errorMessage") public String errorMessage;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("momentFormat") public String momentFormat;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("webShortName") public String webShortName;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("category") public String category;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("regexExpression") public String regexExpression;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("useDatePicker") public Boolean useDatePicker;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("dateTimeFieldOrder") public Integer dateTimeFieldOrder;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("formulaCalculation") public Boolean formulaCalculation;

    /**
     * These three fields have no SerializedName, so Gson uses the field names themselves as JSON
     * keys.
     */
    @com.google.gson.annotations.Expose public NumberFormat2 formatSettings;
    @com.google.gson.annotations.Expose public DataFormat oldFormat;
    /**
     * A currency block at top level, separate from the one nested inside oldFormat.
     */
    @com.google.gson.annotations.Expose public DataFormat.CurrencyData data;
}
