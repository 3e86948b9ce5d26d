/*
 * An empty final class that declares no fields or methods.
 */
package app.view.contracts;

public final class PlaceholderOne {
}
