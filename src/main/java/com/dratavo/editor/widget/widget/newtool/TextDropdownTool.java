/*
 * Dropdown text box whose view is always configured on start and is editable only when the
 * template allows custom text.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.text.TextUtils;

public class TextDropdownTool extends TextTool {

	public TextDropdownTool(TextboxProperties properties) {
		super(properties);
	}



	@Override
	public boolean getCondition(String value) {
		// A value that parses as true matches any non-empty text; otherwise the text must equal
		// the value. For example, "B" matches only text "B", and "true" with empty text falls
		// through and fails.
		if (Boolean.parseBoolean(value)) {
			if (!TextUtils.isEmpty(getText())) {
				return true;
			}
		}
		return value.equals(getText());
	}

	@Override
	public boolean isViewNeedToBeConfiguredOnStart() {
		return true;
	}

	@Override
	public EditTextView getView(Context context) {
		EditTextView view = super.getView(context);
		view.setEditable(properties.template.allowCustomText);
		return view;
	}

	public void setEditable(Context context, boolean e) {
		getView(context).setEditable(e);
	}
}
