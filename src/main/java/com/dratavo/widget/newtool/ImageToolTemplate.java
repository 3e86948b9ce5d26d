/*
 * Template type for image tools; it adds nothing to Template and exists to parameterize
 * ImageToolProperties.
 */
package com.dratavo.widget.newtool;

public class ImageToolTemplate extends Template {
}
