/*
 * One scripted action made of an action name, raw JSON params and an apply flag; the constants
 * name an overlay action and its two types.
 */
package com.dratavo.protocol;

import com.google.gson.JsonElement;

public class Scenario {
	public static final String ACTION_TOOLBAR_OVERLAY_SHOW = "toolbar.overlay.show";
	public static final String ACTION_TOOLBAR_OVERLAY_SHOW_TYPE_WIZZARD = "wizzard";
	public static final String ACTION_TOOLBAR_OVERLAY_SHOW_TYPE_READ_ONLY = "read_only";

	public String action;
	public JsonElement params;
	public boolean apply;
}
