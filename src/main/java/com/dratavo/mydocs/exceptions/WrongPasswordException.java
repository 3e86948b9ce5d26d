/*
 * Checked exception carrying a message for a wrong password.
 */
package com.dratavo.mydocs.exceptions;

public class WrongPasswordException
		extends Exception
{
	public WrongPasswordException(String message) {
        super(message);
    }
}
