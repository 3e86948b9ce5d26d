/*
 * Linear search that returns the first option whose getValue matches, or null when none does,
 * including for an empty array.
 */
package app.share.settings;

public final class OptionLookup {

    public static RecipientRole findByValue(RecipientRole[] options, int value) {
        for (RecipientRole role : options) {
            if (role.getValue() == value) {
                return role;
            }
        }
        return null;
    }
}
