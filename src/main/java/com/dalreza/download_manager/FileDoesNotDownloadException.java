/*
 * Checked exception with no message, raised when a download or its saving fails.
 */
package com.dalreza.download_manager;

public class FileDoesNotDownloadException extends Exception {
}
