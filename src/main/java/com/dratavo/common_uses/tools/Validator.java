/*
 * Gson model of a validator: identity, descriptions, error message, scope, category, date and
 * regex settings, flags, and an older format block. Each JSON key is pinned by SerializedName, so
 * renaming a Java field doesn't change the format it reads.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Validator {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("webDescription")
    public String webDescription;
    @Expose
    @SerializedName("webShortName")
    public String webShortName;
    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    @Expose
    @SerializedName("scope")
    public String scope;

    @Expose
    @SerializedName("category")
    public String category;

    /**
     * Boxed Boolean and Integer fields stay null when the JSON omits them, so callers must tell
     * missing from false or zero.
     */
    @Expose
    @SerializedName("common")
    public Boolean common;

    @Expose
    @SerializedName("momentFormat")
    public String momentFormat;

    /**
     * Holds the pattern text only; nothing in this class compiles or applies it.
     */
    @Expose
    @SerializedName("regexExpression")
    public String regexExpression;

    @Expose
    @SerializedName("disabled")
    public Boolean disabled;

    @Expose
    @SerializedName("useDatePicker")
    public Boolean useDatePicker;

    @Expose
    @SerializedName("dateTimeFieldOrder")
    public Integer dateTimeFieldOrder;

    @Expose
    @SerializedName("formulaCalculation")
    public Boolean formulaCalculation;

    @Expose
    public OldFormat oldFormat;

    /**
     * Exposed at the top level as well as inside oldFormat, so currency data can be read from
     * either place.
     */
    @Expose
    public OldFormat.Data data;

    /**
     * Inner class holding an older format pattern and its currency data.
     */
    public class OldFormat {
        @Expose
        public String format;
        @Expose
        public Data data;

        public class Data {
            @Expose
            public String currency;
        }
    }

}
