/*
 * Checked exception that records the package name of an app that is not installed.
 */
package com.dratavo.mydocs.exceptions;

public class AppIsNotInstalledException extends Exception {
	public String packageName;

	public AppIsNotInstalledException(String message, String packageName) {
		super(message);
		this.packageName = packageName;
	}
}
