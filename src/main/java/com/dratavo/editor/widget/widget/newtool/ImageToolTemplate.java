/*
 * Empty Template subtype, used as the template type of ImageToolProperties.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.tools.Template;

public class ImageToolTemplate extends Template {
}
