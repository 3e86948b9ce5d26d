package app.model;

/**
 * Validator settings, including number and date formatting options.
 */
public class FieldSettings {

    /**
     * Non-static inner classes, so creating one needs an enclosing instance.
     */
    public class DataFormat {
        @pa.a_2 public String format;
        @pa.a_2 public CurrencyData data;

        public class CurrencyData {
            @pa.a_2 public String currency;
        }
    }

    public class NumberFormat2 {
        @pa.a_2 public int decimalPlaces;
        @pa.a_2 public String currency;
        @pa.a_2 public String delimiter;
        @pa.a_2 public String decimalSeparator;
    }


    @pa.a_2 @pa.c_2("id") public String id;
    @pa.a_2 @pa.c_2("name") public String name;
    @pa.a_2 @pa.c_2("description") public String description;
    @pa.a_2 @pa.c_2("webDescription") public String webDescription;
    @pa.a_2 @pa.c_2("disabled") public Boolean disabled;
    @pa.a_2 @pa.c_2("scope") public String scope;
    @pa.a_2 @pa.c_2("common") public Boolean common;
    @pa.a_2 @pa.c_2("errorMessage") public String errorMessage;
    @pa.a_2 @pa.c_2("momentFormat") public String momentFormat;
    @pa.a_2 @pa.c_2("webShortName") public String webShortName;
    @pa.a_2 @pa.c_2("category") public String category;
    @pa.a_2 @pa.c_2("regexExpression") public String regexExpression;
    @pa.a_2 @pa.c_2("useDatePicker") public Boolean useDatePicker;
    @pa.a_2 @pa.c_2("dateTimeFieldOrder") public Integer dateTimeFieldOrder;
    @pa.a_2 @pa.c_2("formulaCalculation") public Boolean formulaCalculation;

    /**
     * Newer number format, with decimal places, currency, grouping delimiter and decimal
     * separator.
     */
    @pa.a_2 public NumberFormat2 formatSettings;
    /**
     * Older format block; data below holds currency details in the same shape.
     */
    @pa.a_2 public DataFormat oldFormat;
    @pa.a_2 public DataFormat.CurrencyData data;
}
