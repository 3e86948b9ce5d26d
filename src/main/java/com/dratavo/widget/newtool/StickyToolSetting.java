/*
 * Holds the default styling for new sticky notes as Gson-exposed fields; the three colors start as
 * six-digit hex strings, and the other fields start at zero, false or null.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class StickyToolSetting {
	@Expose
	public float width;
	@Expose
	public float height;
	@Expose
	public boolean bold;
	@Expose
	public boolean italic;
	@Expose
	public boolean underline;
	@Expose
	public String color = "0000FF";
	@Expose
	public String borderColor = "ffffff";
	@Expose
	public float borderLineWidth;
	@Expose
	public String bgColor = "ffffff";
	@Expose
	public String fontFamily;
	@Expose
	public float fontSize;

	public StickyToolSetting() {
	}

}
