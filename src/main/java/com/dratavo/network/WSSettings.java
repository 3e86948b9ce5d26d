/*
 * Gson mapping of a JSON reply that holds a result flag and a data block with host, port as text
 * and a nested properties object, whose headers group carries client network and location strings.
 * parseWSSetting and both toString methods use default Gson settings, which ignore the @Expose
 * marks, so every non-transient field is read and written.
 */
package com.dratavo.network;

import com.google.gson.Gson;

import com.google.gson.annotations.Expose;

public class WSSettings {
	@Expose
	public boolean result;
	@Expose
	public Data data;

	
	public class Data {
		@Expose
		public String host;
		@Expose
		public String port;
		@Expose
		public Properties properties;
	}

	public class Properties {
		@Expose
		public String clientVersion;
		@Expose
		public String viewerId;
		@Expose
		public String clientType;
		@Expose
		public String sessionHash;
		@Expose
		public String projectId;
		@Expose
		public String launch;
		@Expose
		public Headers headers;
		/**
		 * Typed as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans
		 * that match the JSON.
		 */
		@Expose
		public Object urlParams;
		
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	public class Headers {
		@Expose
		public String IP;
		@Expose
		public String COUNTRY;
		@Expose
		public String COUNTRY_CODE;
		@Expose
		public String CITY;
		@Expose
		public String LATITUDE;
		@Expose
		public String LONGITUDE;
		@Expose
		public String REGION;
	}
	
	/**
	 * Throws JsonSyntaxException on malformed JSON and returns null for null input.
	 */
	public static WSSettings parseWSSetting(String stringForParse) {
		return new Gson().fromJson(stringForParse, WSSettings.class);
	}
	
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
