/*
 * Defines one parameterless method with no result, left to implementers.
 */
package com.dratavo.editor.widget.widget.newtool

interface SignatureSizeNormalizator {

    fun normalizeSize()
}
