/*
 * Package-private fields for brush, fill, border and text style. toString prints only brushType,
 * fillAlpha, fillColor and thickness.
 */
package com.dratavo.protocol;

/**
 * Settings for freehand mode 
 * 
 */
public class Settings {

	String brushType;
	Float fillAlpha;
	String fillColor;
	Float thickness;
	Float borderThickness;
	String borderColor;
	String bgColor;
	String direction;
	String biu;
	
	@Override
	public String toString()
	{
		return "{brushType: " + brushType + ", fillAlpha: " + fillAlpha + ", fillColor: " + fillColor + ", thickness: " + thickness + "}";
	}
}
