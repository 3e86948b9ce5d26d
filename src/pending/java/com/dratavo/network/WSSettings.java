package com.dratavo.network;

import com.google.gson.Gson;

import pa.a_2;

/**
 * Gson model of the socket settings reply; a null or empty input makes parseWSSetting return null
 * rather than an instance.
 */
public class WSSettings {
	@a_2
	public boolean result;
	@a_2
	public Data data;

	
	/**
	 * Inner (non-static) class; Gson can still build it while parsing the outer object.
	 */
	public class Data {
		@a_2
		public String host;
		@a_2
		public String port;
		@a_2
		public Properties properties;
	}

	public class Properties {
		@a_2
		public String clientVersion;
		@a_2
		public String viewerId;
		@a_2
		public String clientType;
		@a_2
		public String sessionHash;
		@a_2
		public String projectId;
		@a_2
		public String launch;
		@a_2
		public Headers headers;
		@a_2
		public Object urlParams;
		
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	public class Headers {
		@a_2
		public String IP;
		@a_2
		public String COUNTRY;
		@a_2
		public String COUNTRY_CODE;
		@a_2
		public String CITY;
		@a_2
		public String LATITUDE;
		@a_2
		public String LONGITUDE;
		@a_2
		public String REGION;
	}
	
	/**
	 * Throws a Gson syntax exception on malformed JSON.
	 */
	public static WSSettings parseWSSetting(String stringForParse) {
		return new Gson().fromJson(stringForParse, WSSettings.class);
	}
	
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
