/*
 * Integer error codes, numbered 1 to 4: too many pages, document not a PDF, and two timeouts.
 */
package com.dratavo.service;

public interface WSError {
    int ERROR_TOO_MANY_PAGES = 1;
    int ERROR_DOCUMENT_ISNOT_PDF = 2;
    int ERROR_EXECUTE_TIMEOUT = 3;
    int FLASH_EXECUTE_TIMEOUT = 4;
}
