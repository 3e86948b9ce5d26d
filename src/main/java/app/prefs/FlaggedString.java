/*
 * Pairs a string value with an on/off flag; both fields are public and can be changed.
 */
package app.prefs;

public class FlaggedString {

	public boolean enabled;
	public String value;

	public FlaggedString(boolean enabled, String value) {
		this.enabled = enabled;
		this.value = value;
	}
}
