/*
 * Checked exception, carrying no message, that FileDownloader emits in place of any download
 * failure.
 */
package app.download;

public class DownloadException extends Exception {
}
