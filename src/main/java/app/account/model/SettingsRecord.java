/*
 * A LabeledValue with a second label and a timestamp, made Java-serializable.
 */
package app.account.model;

import app.validation.LabeledValue;

import java.io.Serializable;

public class SettingsRecord extends LabeledValue implements Serializable {
    public String label2;
    public long timestamp;

    public SettingsRecord() {
    }

    /**
     * Arguments come value first, then label. They are assigned to the inherited fields directly,
     * not through a super constructor.
     */
    public SettingsRecord(String value, String label, String label2) {
        super.value = value;
        super.label = label;
        this.label2 = label2;
    }
}
