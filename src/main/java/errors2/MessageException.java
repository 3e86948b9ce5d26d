/*
 * Exception type that carries a caller-supplied message.
 */
package errors2;

public class MessageException extends PdfException {
    public MessageException(String message) { super(message); }
}
