/*
 * Settings for the pen tool that Gson can save, with the id they are stored under. The pen
 * defaults are black and width 2.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;

public class PenToolSetting extends Snapshotable {
	public static final String SETTINGS_ID = "tools.pen.none";

	@com.google.gson.annotations.Expose
	public String fillColor = "000000";
	@com.google.gson.annotations.Expose
	public float lineWidth = 2;
	@com.google.gson.annotations.Expose
	public float width;
	@com.google.gson.annotations.Expose
	public float height;
	@com.google.gson.annotations.Expose
	public String brushType;
}
