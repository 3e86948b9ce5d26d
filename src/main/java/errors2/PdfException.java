/*
 * Checked base type for the PDF-related exceptions in this package.
 */
package errors2;

public class PdfException extends Exception {
    public PdfException() { super(); }
    public PdfException(String message) { super(message); }
}
