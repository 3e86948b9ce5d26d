/*
 * Text tool whose setEditable gets its view through getView with the given context and then
 * toggles editing on it.
 */
package com.dratavo.widget.newtool;

import android.content.Context;

public class TextDropdownTool extends TextTool {
	public TextDropdownTool(TextToolProperties properties) {
		super(properties);
	}

	@Override
	public TextToolView getView(Context context) {
		return super.getView(context);
	}

	public void setEditable(Context context, boolean editable) {
		getView(context).setEditable(editable);
	}
}
