/*
 * Exception type that carries no message.
 */
package errors2;

public class DefaultException extends PdfException {}
