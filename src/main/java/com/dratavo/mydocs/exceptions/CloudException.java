/*
 * IOException subtype carrying a message for cloud-related failures.
 */
package com.dratavo.mydocs.exceptions;

import java.io.IOException;

public class CloudException extends IOException {
	public CloudException(String message) {
	        super(message);
	    }
}
