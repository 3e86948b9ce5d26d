/*
 * Checked exception that wraps a cause together with an int type. The type is
 * TYPE_BEFORE_SERVICE_START or TYPE_AFTER_SERVICE_START, and getType returns it so callers can
 * tell the two cases apart.
 */
package com.dratavo.mydocs.exceptions;

public class WsStarterException
		extends Exception
{
	public static final int TYPE_BEFORE_SERVICE_START = 0;
	public static final int TYPE_AFTER_SERVICE_START = 1;
	private int mType;

	public WsStarterException(Throwable throwable, int type) {
		super(throwable);
		mType = type;
	}

	public int getType() {
		return mType;
	}
}
