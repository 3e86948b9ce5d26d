/*
 * Declares an empty final class with no fields or methods.
 */
package app.mydocs.presenter;

public final class MyDocsConstants {
}
