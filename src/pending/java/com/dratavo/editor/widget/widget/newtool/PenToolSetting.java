package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;

public class PenToolSetting extends Snapshotable {
	public static final String SETTINGS_ID = "tools.pen.none";

	@persistence.Expose
	public String fillColor = "000000";
	@persistence.Expose
	public float lineWidth = 2;
	@persistence.Expose
	public float width;
	@persistence.Expose
	public float height;
	@persistence.Expose
	public String brushType;
}
