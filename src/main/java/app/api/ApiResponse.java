/*
 * Gson model for a server reply: a result flag, a message and a folder id.
 */
package app.api;

import com.google.gson.annotations.Expose;

public class ApiResponse {

	@Expose
	public boolean result;

	@Expose
	public String message;

	@Expose
	public long folderId;
}
