/*
 * Holds the parsed reply to an address-book add: a boolean result, a message and an id, filled
 * through @JsonField. Only id has a getter. equals and hashCode use all three fields, so equal
 * objects hash equally.
 */
package app.addressbook;

import java.io.Serializable;

import checks.EqualityChecks;

import json.JsonField;

public final class AddressBookAddResponse implements Serializable {

    @JsonField
    private boolean result;
    @JsonField
    private String message;
    @JsonField
    private String id;

    public final String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AddressBookAddResponse))
            return false;
        AddressBookAddResponse otherSt = (AddressBookAddResponse) other;
        // Fields are compared in the same order hashCode mixes them: result first, then message,
        // then id.
        if (result != otherSt.result)
            return false;
        if (!EqualityChecks.areEqual(message, otherSt.message))
            return false;
        if (!EqualityChecks.areEqual(id, otherSt.id))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with 1 or 0 for the boolean, then does multiply-by-31-and-add for each string,
        // counting null as 0. For example, result=true with message and id both null gives
        // ((1·31)+0)·31+0 = 961.
        int result1 = result
                ? 1 : 0;
        result1 = result1 * 31 + (message == null ? 0 : message.hashCode());
        result1 = result1 * 31 + (id == null ? 0 : id.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        return "result: " + result + " message: " + message + " id: " + id;
    }
}
