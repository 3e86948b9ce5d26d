/*
 * One socket operation, pairing an element identity with its properties, converted to and from
 * JSON by default Gson, which ignores the @Expose marks.
 */
package com.dratavo.protocol;

import com.google.gson.Gson;

import app.model.LocalIdentity;

import com.google.gson.annotations.Expose;

public class Operation {

	@Expose
	public LocalIdentity id;
	@Expose
	public Properties properties;

	public static Operation parse(String stringForParse) {
		return new Gson().fromJson(stringForParse, Operation.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
