/*
 * Declares a checked exception with no fields or constructors of its own.
 */
package app.cloud.credentials;

public class StorageException extends Exception {
}
