package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;

public class LineToolSetting extends Snapshotable {
	public static final String SETTINGS_ID = "tools.line.none";

	@persistence.Expose
	public String fillColor = "000000";
	@persistence.Expose
	public float lineWidth = 3f;
	@persistence.Expose
	public float width;
	@persistence.Expose
	public float height;
	@persistence.Expose
	public String brush;
}
