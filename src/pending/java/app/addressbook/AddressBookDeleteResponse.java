/*
 * Holds the outcome of a delete call as a result flag, a message and a list of ids, each marked
 * for JSON mapping. equals and hashCode both walk the three fields in the same order.
 */
package app.addressbook;

import java.io.Serializable;
import java.util.List;

import checks.EqualityChecks;

import json.JsonField;

/**
 * Same field-wise equality and hashing as AddressBookAddResponse, with bad_ids in place of id.
 */
public final class AddressBookDeleteResponse implements Serializable {
    @JsonField
    private boolean result;
    @JsonField
    private String message;
    @JsonField
    private List<String> bad_ids;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof is false for null, so comparing with null returns false here.
        if (!(other instanceof AddressBookDeleteResponse))
            return false;
        AddressBookDeleteResponse otherSt = (AddressBookDeleteResponse) other;
        if (result != otherSt.result)
            return false;
        if (!EqualityChecks.areEqual(message, otherSt.message))
            return false;
        if (!EqualityChecks.areEqual(bad_ids, otherSt.bad_ids))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded like AddressBookAddResponse; for example, result true with message and bad_ids
        // both null gives (1*31+0)*31+0 = 961.
        int result1 = result
                ? 1 : 0;
        result1 = result1 * 31 + (message == null ? 0 : message.hashCode());
        // List.hashCode depends on element order, so ["a","b"] and ["b","a"] hash differently.
        result1 = result1 * 31 + (bad_ids == null ? 0 : bad_ids.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null".
        return "AddressBookDeleteResponse(result=" + result + ", message=" + message + ", bad_ids=" + bad_ids + ")";
    }
}
