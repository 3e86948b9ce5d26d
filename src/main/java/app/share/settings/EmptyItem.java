/*
 * A class with no members, so an instance carries meaning only through its type.
 */
package app.share.settings;

public class EmptyItem {
}
