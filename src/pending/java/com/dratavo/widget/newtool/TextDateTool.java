/*
 * Builds date text tools whose views cannot be edited, and places new ones so they fit inside the
 * view width. build copies the inherited defaults, sets the date text, then measures the view and
 * shifts x left if needed.
 */
package com.dratavo.widget.newtool;

import android.content.Context;

import com.dratavo.protocol.Id;

public class TextDateTool extends TextTool {
	/**
	 * Forces type text and subtype date, whatever the passed properties held.
	 */
	public TextDateTool(TextToolProperties properties) {
		super(properties);
		this.properties.type = "text";
		this.properties.subType = "date";
	}

	/**
	 * Only moves x left, so that tool width plus a padding of 0.6 × fontSize ends at viewWidthPx;
	 * for example, width 500, tool 120 and size 20 give padding 12, and x 400 becomes 368.
	 */
	public static float getNewX(float viewWidthPx, int toolWidthPx, float fontSize, float x) {
		final float paddingPT = 0.3f;
		int paddingPX = (int) (fontSize * paddingPT * 2);
		if (x + toolWidthPx + paddingPX > viewWidthPx) {
			x = viewWidthPx - toolWidthPx - paddingPX;
		}

		return x;
	}

	public static TextDateTool build(float x, float y, int pageId, Context context, int viewWidth) {
		TextToolProperties textToolProperties = new TextToolProperties();
		textToolProperties.element = new Id(0L);
		textToolProperties.type = "text";
		textToolProperties.subType = "date";
		textToolProperties.pageId = pageId;

		textToolProperties.createNewContent();
		TextToolContent content = textToolProperties.getContent();
		content.bold = defaultContent.bold;
		content.fontColor = defaultContent.fontColor;
		content.fontFamily = defaultContent.fontFamily;
		content.fontSize = defaultContent.fontSize;
		content.italic = defaultContent.italic;
		content.underline = defaultContent.underline;
		content.x = x;
		content.y = y;

		TextDateTool dateTool = new TextDateTool(textToolProperties);
		content.text = dateTool.getDate();
		dateTool.id = new Id(textToolProperties.element);

		content.x = getNewX(viewWidth, dateTool.getWidthOfSingleLineText(dateTool.getView(context)), dateTool.getFontSize(), content.x);

		return dateTool;
	}

	@Override
	public TextToolView getView(Context context) {
		TextToolView toolView = super.getView(context);
		toolView.setEditable(false);
		return toolView;
	}

	public String getFormat() {
		if (getProperties().getTemplate() == null) {
			return "";
		}
		return ((TextToolTemplate) getProperties().getTemplate()).format;
	}
}
