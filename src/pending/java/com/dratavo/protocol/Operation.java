package com.dratavo.protocol;

import com.google.gson.Gson;

import app.model.LocalIdentity;

import pa.a_2;

public class Operation {

	@a_2
	public LocalIdentity id;
	@a_2
	public Properties properties;

	/**
	 * Gson parse; malformed JSON throws.
	 */
	public static Operation parse(String stringForParse) {
		return new Gson().fromJson(stringForParse, Operation.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
