package com.dratavo.protocol;

import com.google.gson.Gson;
import com.dratavo.common_uses.Auth;

/**
 * Class which define base information about socket message
 * 
 */
public class Message {

	public static final String TAG = "Message";

	public Operation[] operations;
	public Error error;
	public Auth auth;

	public Message() {
	}

	public Message(Operation operation) {
		this(new Operation[] { operation });
	}

	public Message(Operation[] operations) {
		this.operations = operations;
	}

	/**
	 * Returns null for empty input and throws on malformed JSON.
	 */
	public static Message parse(String stringForParse) {
		return new Gson().fromJson(stringForParse, Message.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Interface for socket message sending
	 * 
	 */
	public interface MessageSender {
		void sendMessage(String messageText);
	}

	/**
	 * Class defines data from error object which has came from server
	 * 
	 */
	public static class Error {
		public int errorCode;
		public String message;
		public Error error;

		public String getMessage() {
			// Returns null when neither level has a message.
			return message != null ? message : (error != null ? error.getMessage() : null);
		}
	}
}
