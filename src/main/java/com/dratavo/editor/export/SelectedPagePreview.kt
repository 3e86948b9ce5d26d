/*
 * Immutable holder of one page's zero-based index, its rendered bitmap and its thumbnail display
 * size.
 */
package com.dratavo.editor.export

import android.graphics.Bitmap
import android.graphics.Point

class SelectedPagePreview(val position: Int,
                          val pageBitmap: Bitmap,
                          val previewSize: Point)
