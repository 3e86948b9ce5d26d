/*
 * Adds a timestamp to LabeledValue's pair and makes it Java-serializable. The two-argument
 * constructor hands key and value to LabeledValue.
 */
package app.account.model;

import app.validation.LabeledValue;

import java.io.Serializable;

public class NamedPair extends LabeledValue implements Serializable {
    public long timestamp;

    public NamedPair() {
    }

    public NamedPair(String key, String value) {
        super(key, value);
    }
}
