/*
 * A checked exception with no fields, message or constructors of its own.
 */
package app.cloud;

public class GenericAppException extends Exception {

}
