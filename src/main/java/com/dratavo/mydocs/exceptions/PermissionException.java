/*
 * Checked exception that wraps a PermissionResponse. Callers can read the whole response through
 * getPermissionResponse, and getMessage returns the response's message field instead of a message
 * passed to the superclass.
 */
package com.dratavo.mydocs.exceptions;

import com.dratavo.mydocs.data.PermissionResponse;

public class PermissionException extends Exception {
	private PermissionResponse permissionResponse;

	public PermissionException(PermissionResponse permissionResponse) {
		this.permissionResponse = permissionResponse;
	}

	public PermissionResponse getPermissionResponse() {
		return permissionResponse;
	}

	@Override
	public String getMessage() {
		return permissionResponse.message;
	}
}
