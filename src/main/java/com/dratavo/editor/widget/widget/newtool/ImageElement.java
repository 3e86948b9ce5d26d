/*
 * Form field subtype used as the element type parameter of ImageItem.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;

public class ImageElement extends FormField {
}
