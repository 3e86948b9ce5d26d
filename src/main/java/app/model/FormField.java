/*
 * Gson model of one form field: label and hint, a layout box, readonly and required flags, an id
 * read through a custom adapter, and a dependency criterion. A static table maps validator ids to
 * either a format pattern or a currency code. getFormat returns the pattern, or reports a currency
 * by throwing CurrencyException, and uses a default entry for ids missing from the table. The EU
 * and US format checks read marker text from settings.description.
 */
package app.model;

import com.dratavo.common_uses.tools.DependencySerializer;
import com.dratavo.widget.serializer.IdDeserializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import validation.CurrencyException;

public class FormField {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("order")
    private float order;
    @com.google.gson.annotations.Expose public String name;
    @com.google.gson.annotations.Expose public String label;
    @com.google.gson.annotations.Expose public String hint;
    @com.google.gson.annotations.Expose public String initial;
    @com.google.gson.annotations.Expose public boolean readonly;
    @com.google.gson.annotations.Expose public boolean required;
    @com.google.gson.annotations.Expose public float x;
    @com.google.gson.annotations.Expose public float y;
    @com.google.gson.annotations.Expose public float width;
    @com.google.gson.annotations.Expose public float height;
    @com.google.gson.annotations.Expose public int tabIndex;
    @com.google.gson.annotations.Expose public String validatorId;
    @com.google.gson.annotations.Expose public String subType;
    @com.google.gson.annotations.Expose public boolean master;
    /**
     * IdDeserializer replaces Gson's default string mapping for this field.
     */
    @com.google.gson.annotations.Expose @com.google.gson.annotations.JsonAdapter(IdDeserializer.class) public String id;
    @com.google.gson.annotations.Expose public Long [] allowEditing;
    /**
     * DependencySerializer converts between JSON and the abstract Criterion type, which Gson
     * cannot instantiate on its own.
     */
    @com.google.gson.annotations.Expose @com.google.gson.annotations.JsonAdapter(DependencySerializer.class) public Criterion dependency;
    /**
     * Not annotated with Expose, so any Gson instance built to require that annotation skips it.
     */
    public FieldSettings settings;

    /**
     * Static and filled once by the static block below; keys are validator ids, shared by every
     * FormField.
     */
    private static HashMap<String, String> formatByHash = new HashMap<>();
    private static List<String> currencyCodes = new ArrayList<>();

    static {
        currencyCodes.add("USD");
        currencyCodes.add("EUR");
        currencyCodes.add("GBP");
        // This first entry is the fallback that getFormat uses for null or unknown validator ids.
        formatByHash.put("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb", "%s");
        // Mapping these ids to entries of currencyCodes is what makes getFormat throw for them.
        formatByHash.put("150662c7221a6a6ebcbb7c50ca46359d19757f81", currencyCodes.get(0));
        formatByHash.put("eb3b2bdbdabf6030fab3ca771de50183f9e8435d", currencyCodes.get(1));
        formatByHash.put("a6433e8a6e4f385935385148cb11b95590da2d34", currencyCodes.get(2));
        formatByHash.put("9aa1555097e24afe32a5e676cf5a897dde374900", "%,.2f");
        formatByHash.put("6c6171d2ba3e6f559e4ea1f77a7ab85ddffb7632", "%s");
    }


    /**
     * HashMap.get(null) returns null, so a field without a validator also gets the fallback
     * pattern. Example: an id mapped to currencyCodes.get(1) yields "EUR", which currencyCodes
     * contains, so CurrencyException("EUR") is thrown and nothing is returned.
     */
    public String getFormat() throws CurrencyException {
        String currencyCode = formatByHash.get(validatorId);

        if (currencyCode == null) {
            currencyCode = formatByHash.get("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb");
        }

        // currency validators have no format string; their code is reported through the exception
        if (currencyCodes.contains(currencyCode)) {
            throw new CurrencyException(currencyCode);
        }

        return currencyCode;
    }

    public boolean hasValidator() {
        return validatorId != null;
    }

    public boolean isEuFormat() {
        // Short-circuits: with no validator it returns false without touching settings; with one,
        // settings and settings.description must both be non-null.
        return hasValidator() && settings.description.toLowerCase().contains("eu_format");
    }

    public boolean isUsFormat() {
        return hasValidator() && settings.description.toLowerCase().contains("us_format");
    }
}
