package app.api;

import pa.a_2;

/**
 * Generic server reply with a success flag, a message and a folder id.
 */
public class ApiResponse {

	@a_2
	public boolean result;

	@a_2
	public String message;

	@a_2
	public long folderId;
}
