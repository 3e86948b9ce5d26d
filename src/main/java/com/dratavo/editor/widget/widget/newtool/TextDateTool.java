/*
 * Creates and shows date text boxes. build fills a box typed "text" with subtype "date" from the
 * inherited defaultContent and sets its text from getDate. It then builds the view and pulls x
 * left with getNewX so the text fits within the page width. Fillable date boxes are configured on
 * start and skip normalize, and getFormat picks the date format from the template.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import app.model.LocalIdentity;

public class TextDateTool extends TextTool {

	public TextDateTool(TextboxProperties properties) {
		super(properties);
		this.properties.type = "text";
		this.properties.subType = "date";

		// Default content is created only when the passed properties lack it.
		if (this.properties.content == null) {
			createDefaultContent();
		}
	}


	public static TextDateTool  build(float x, float y, int page, Context context, int pageWidth) {
		TextboxProperties properties = new TextboxProperties();
		properties.element = new LocalIdentity(0L);
		properties.type = "text";
		properties.subType = "date";
		properties.pageId = page;
		properties.refresh();
		TextContent content = properties.getContent();
		content.bold = defaultContent.bold;
		content.fontColor = defaultContent.fontColor;
		content.fontFamily = defaultContent.fontFamily;
		content.fontSize = defaultContent.fontSize;
		content.italic = defaultContent.italic;
		content.underline = defaultContent.underline;
		content.x = x;
		content.y = y;

		TextDateTool tool= new TextDateTool(properties);
		content.text = tool.getDate();
		tool.id = new LocalIdentity(properties.element);
		tool.getView(context);
		content.x = TextDateTool.getNewX(pageWidth, tool.getWidthOfSingleLineText(), tool.getFontSize(), content.x);
		return tool;
	}

	// shifts x left so that the text plus its margins stays inside the view
	public static float getNewX(float vieww, int with, float textToolFontSize, float oldX) {
		// metric is 0.3 of the font size on each side, truncated, so font size 20 gives 12. With
		// page width 600, text width 150 and x 500, the sum 662 exceeds 600 and x becomes 438. x
		// is only ever moved left.
		int metric = (int)(textToolFontSize * 0.3F * 2);
		float newX = oldX;
		if (with + oldX + metric > vieww) {
			newX = vieww - with - metric;
		}
		return newX;
	}

	@Override
	public boolean isViewNeedToBeConfiguredOnStart() {
		return this.isFillable();
	}



	public String getFormat(){
		// Checks in order: no template gives an empty string; a validator id with template
		// settings gives settings.momentFormat; otherwise the template's own format is used if
		// set, else an empty string.
		if (getProperties().getTemplate() == null)
			return "";
		else if(hasValidatorId() && getProperties().getTemplate().settings != null)
			return getProperties().getTemplate().settings.momentFormat;
		else if(getProperties().getTemplate().format != null)
			return getProperties().getTemplate().format;
		else
			return "";
	}


	@Override
	public EditTextView getView(Context context) {
		EditTextView view = super.getView(context);
		view.setEditable(true);
		return view;
	}

	@Override
	public void normalize(int width, int height) {
		if (this.isFillable()) {
			return;
		}
		super.normalize(width, height);
	}
}
