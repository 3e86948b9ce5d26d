/*
 * Builds a one-row code entry from single-character cells and reports the joined code once every
 * cell holds a character. The cellsCount and cellInputType setters rebuild all cells through
 * rebuildCells, which wires each cell's focus, text and key listeners and gives it a
 * CellBorderShape background. The border style setters only redraw those backgrounds. Typing moves
 * focus forward, delete clears and moves back, and a paste spreads characters across cells, with
 * each setText passing through the same text watcher. One private borderColor is shared by all
 * cells and is swapped by focus changes, setError and setSuccess.
 */
package com.ixvizo.ui_elements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.doOnPreDraw
import com.dratavo.common_uses.AppUtils
import app.dialog2.DelayHelper
import id.StyleableIds
import com.dratavo.common_uses.utils.KeyboardUtils

/**
 * Implements PasteListener so each cell reports a paste to onPaste here; every child must be an
 * EditText, since several members cast children without checking.
 */
class VerifyInputNewDesign @JvmOverloads constructor(
    cont: Context,
    set: AttributeSet?
) : LinearLayout(cont, set), PasteAwareEditText.PasteListener {

    /**
     * Used by onCellKey to overwrite an already filled cell when a digit key is pressed, because
     * the one-character length filter would otherwise reject the new digit.
     */
    private val digitKeys = mapOf(
        KeyEvent.KEYCODE_0 to "0", KeyEvent.KEYCODE_1 to "1", KeyEvent.KEYCODE_2 to "2",
        KeyEvent.KEYCODE_3 to "3", KeyEvent.KEYCODE_4 to "4", KeyEvent.KEYCODE_5 to "5",
        KeyEvent.KEYCODE_6 to "6", KeyEvent.KEYCODE_7 to "7", KeyEvent.KEYCODE_8 to "8",
        KeyEvent.KEYCODE_9 to "9"
    )

    /**
     * The colour every cell border is drawn with right now, shared by all cells; after
     * construction only applyBorderColor changes it.
     */
    private var borderColor: Int = Color.BLACK

    /**
     * Like the other border colours, setting this redraws backgrounds with borderColor, so the new
     * value shows only when applyBorderColor next selects it.
     */
    var borderColorUnfocused: Int = Color.BLACK
        set(value) {
            field = value
            refreshCellBackgrounds()
        }

    var borderColorFocused: Int = Color.BLACK
        set(value) {
            field = value
            refreshCellBackgrounds()
        }

    var borderColorError: Int = Color.BLACK
        set(value) {
            field = value
            refreshCellBackgrounds()
        }

    var borderColorSuccess: Int = Color.BLACK
        set(value) {
            field = value
            refreshCellBackgrounds()
        }
    var borderStrokeWidth: Int = 10
        set(value) {
            field = value
            refreshCellBackgrounds()
        }

    var borderRadius: Int = 5
        set(value) {
            field = value
            refreshCellBackgrounds()
        }

    /**
     * Changing it rebuilds every cell, which drops any text already entered.
     */
    var cellInputType: Int = InputType.TYPE_CLASS_NUMBER
        set(value) {
            field = value
            rebuildCells()
        }

    /**
     * Read only when rebuildCells creates cells, so a later change affects only cells built
     * afterwards.
     */
    var textAppearance: Int = 0

    /**
     * Joins the text of non-empty cells in child order, e.g. cells "4", "", "2" give "42"; it is
     * passed on only when no cell is empty, so it then has one character per cell.
     */
    private val fullCode: String
        get() {
            var result = ""
            for (i in 0 until childCount) {
                val cell = getChildAt(i) as EditText
                val txt = cell.text
                if (txt != null && txt.isNotEmpty()) {
                    result += cell.text
                }
            }
            return result
        }

    /**
     * With no children the loop does not run and the result is false.
     */
    private val isAnyCellEmpty: Boolean
        get() {
            for (i in 0 until childCount) {
                val cell = getChildAt(i) as EditText
                val txt = cell.text
                if (txt == null || txt.isEmpty()) {
                    return true
                }
            }
            return false
        }

    /**
     * Called from the text watcher with fullCode on every change made while all cells are filled,
     * so it can fire more than once for one entry.
     */
    var inputListener: ((code: String) -> Unit)? = null

    /**
     * Setting this removes existing cells and builds this many new ones, focusing the first on the
     * next pre-draw.
     */
    var cellsCount: Int = 4
        set(value) {
            field = value
            rebuildCells()
        }

    private val cellSizePx: Int = AppUtils.dpToPixels(100, context)

    init {
        // Attributes are read by fixed index into StyleableIds.VerifyInputNewDesign, so the index
        // order must match that array.
        val attr = context.obtainStyledAttributes(set, StyleableIds.VerifyInputNewDesign)

        // These setters run refreshCellBackgrounds, which returns at once because no cells exist
        // yet.
        borderStrokeWidth = attr.getDimensionPixelSize(7, 10)
        borderRadius = attr.getDimensionPixelSize(4, 5)

        // Defaults other than the error colour fall back to borderColor, which is still black
        // here.
        borderColorUnfocused = attr.getColor(0, borderColor)
        borderColorFocused = attr.getColor(2, borderColor)
        borderColorError = attr.getColor(1, Color.RED)
        borderColorSuccess = attr.getColor(3, borderColor)

        textAppearance = attr.getResourceId(
            6, android.R.style.TextAppearance_DeviceDefault
        )

        // Triggers rebuildCells, so everything the cells read, such as textAppearance and the
        // border values, must be set above.
        cellsCount = attr.getInteger(5, 4)

        attr.recycle()
        orientation = HORIZONTAL
    }

    /**
     * Replaces all children with cellsCount fresh cells, each styled from the current properties.
     */
    private fun rebuildCells() {
        removeAllViews()
        for (i in 0 until cellsCount) {
            PasteAwareEditText(context, null, -1).run {
                setPasteListener(this@VerifyInputNewDesign)
                hint = "0"
                gravity = Gravity.CENTER
                inputType = cellInputType
                isAllCaps = true
                isFocusable = true
                isFocusableInTouchMode = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                }

                // One character per cell; focus advancing and the key overwrite rely on this
                // limit.
                filters = arrayOf(InputFilter.LengthFilter(1))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(textAppearance)
                } else {
                    setTextAppearance(context, textAppearance)
                }

                // The index decides the IME action and which cell receives focus after input.
                attachCellListeners(this, i)

                // Index and cellsCount select the first, middle or last outline in
                // CellBorderShape.
                background = ShapeDrawable(
                    CellBorderShape(
                        i,
                        borderColor,
                        borderStrokeWidth,
                        borderRadius,
                        cellsCount
                    )
                )

                this@VerifyInputNewDesign.measure(MeasureSpec.AT_MOST, MeasureSpec.AT_MOST)
                this@VerifyInputNewDesign.measuredHeight

                // addViewInLayout skips the layout request that addView makes; zero width with
                // weight 1 splits the row width equally among cells.
                addViewInLayout(this, i, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                })
            }
        }

        // Deferred until the next pre-draw so the first cell is attached before it takes focus.
        doOnPreDraw {
            getChildAt(0).requestFocus()
        }
    }

    /**
     * Replaces each cell's drawable instead of changing it, since the shape holds its colour and
     * sizes as constructor values; returns early while there are no cells.
     */
    private fun refreshCellBackgrounds() {
        getChildAt(0) ?: return
        val cellCounts = cellsCount
        for (i in 0 until childCount) {
            getChildAt(i).run {
                background = ShapeDrawable(
                    CellBorderShape(
                        i,
                        borderColor,
                        borderStrokeWidth,
                        borderRadius,
                        cellCounts
                    )
                )
            }
        }
    }

    /**
     * Recolours all cells at once, not only the one that triggered the change.
     */
    private fun applyBorderColor(color: Int) {
        borderColor = color
        refreshCellBackgrounds()
    }

    /**
     * Wires one cell at the given index; rebuildCells runs it once per cell.
     */
    private fun attachCellListeners(text: EditText, index: Int) {
        // Only cells before the last get the IME Next action.
        if (index < cellsCount - 1) {
            text.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        // Gaining or losing focus recolours every cell, then adds or removes this cell's key
        // listener.
        text.setOnFocusChangeListener { view, hasFocus ->
            applyBorderColor(
                if (hasFocus) borderColorFocused
                else borderColorUnfocused
            )

            onCellFocusChange(view, hasFocus)
        }
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, including clears from delete and clearAll.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isAnyCellEmpty) {
                    inputListener?.invoke(fullCode)
                }
                val target = index + 1
                // Stops on the last cell and on an emptied cell, so deletion never moves focus
                // forward; e.g. typing 7 in cell index 1 of 4 moves focus to index 2 with the
                // cursor at its end.
                if (target > cellsCount - 1 || s.isNullOrEmpty()) {
                    return
                }
                val next = getChildAt(target)
                next.requestFocus()
                next as EditText
                next.setSelection(next.text.length)
            }
        })
    }

    /**
     * Each character from extractDigits goes into the cell at its position; for positions past the
     * last cell getChildAt returns null and the safe cast skips them. Each setText runs the text
     * watcher, advancing focus and calling inputListener once all cells are full.
     */
    override fun onPaste() {
        AppUtils.getClipboardText(context).extractDigits().forEachIndexed { i, c ->
            (getChildAt(i) as EditText?)?.setText(c.toString())
        }
    }

    /**
     * Only the focused cell holds a key listener, so each key press is handled by one cell.
     */
    private fun onCellFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            view?.let { KeyboardUtils.showKeyboard(it) }
            view?.setOnKeyListener { v, keyCode, event ->
                onCellKey(v, keyCode, event)
            }
        } else {
            view?.setOnKeyListener(null)
        }
    }

    /**
     * Always returns false, so the key event is never consumed and the cell's default handling
     * still follows.
     */
    private fun onCellKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val cell = view as EditText
        // A digit on a filled cell replaces its character; setText then triggers the watcher,
        // which moves focus to the next cell.
        if (!cell.text.isNullOrEmpty() && digitKeys.containsKey(keyCode)) {
            cell.setText(digitKeys[keyCode])
            return false
        }

        // Delete clears this cell and focuses the previous one with the cursor at its start,
        // leaving that cell's character in place; e.g. in index 2 it focuses index 1, while in
        // index 0 j is -1 and only the clear happens.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val j = indexOfChild(view) - 1
            cell.setText("")
            if (j > -1) {
                getChildAt(j).run {
                    requestFocus()
                    (this as EditText).setSelection(0)
                }
            }
        }
        return false
    }

    /**
     * The empty texts pass through the watcher, which neither advances focus nor calls
     * inputListener.
     */
    fun clearAll() {
        for (i in 0 until childCount) {
            (getChildAt(i) as EditText).setText("")
        }
        getChildAt(0).requestFocus()
    }

    /**
     * Focus requests on the container are passed to the first cell.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return getChildAt(0).requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * resetErrorDelayed runs whether hasError is true or false, handing this view and 1000 ms to
     * DelayHelper.delayReset.
     */
    fun setError(hasError: Boolean) {
        applyBorderColor(
            if (hasError) {
                borderColorError
            } else {
                borderColorFocused
            }
        )
        resetErrorDelayed()
    }

    /**
     * Sets isEnabled on this layout to the opposite of hasSuccess and picks the success or focused
     * colour.
     */
    fun setSuccess(hasSuccess: Boolean) {
        isEnabled = !hasSuccess

        applyBorderColor(
            if (hasSuccess) {
                borderColorSuccess
            } else {
                borderColorFocused
            }
        )
    }

    private fun resetErrorDelayed() {
        DelayHelper.delayReset(owner = this, delayInMills = 1000L)
    }

    companion object

    /**
     * Outline for one cell, chosen by its position; ShapeDrawable supplies the canvas and paint,
     * and width and height come from its bounds.
     */
    private class CellBorderShape(
        private val cellIndex: Int,
        @ColorInt val color: Int,
        val strokeWidth: Int,
        private val radius: Int,
        private val cellCount: Int
    ) : Shape() {
        /**
         * The paint passed in is reconfigured on every draw.
         */
        override fun draw(canvas: Canvas?, paint: Paint?) {
            if (canvas == null || paint == null) {
                return
            }

            paint.apply {
                this.color = this@CellBorderShape.color
                style = Paint.Style.STROKE
                strokeWidth = this@CellBorderShape.strokeWidth.toFloat()
            }

            // Index 0 is tested first, so with a single cell the first-cell outline is drawn.
            when (cellIndex) {
                0 -> canvas.drawFirstCellBorder(paint)
                cellCount - 1 -> canvas.drawLastCellBorder(paint)
                else -> canvas.drawMiddleCellBorder(paint)
            }
        }

        // Top, bottom and right borders; the left edge is shared with the previous cell
        private fun Canvas.drawMiddleCellBorder(paint: Paint) {
            // Lines sit half a stroke in from the edges, e.g. stroke 10 and height 100 put the
            // bottom line at 95, its stroke filling 90 to 100.
            val halfStroke = strokeWidth / 2f

            // Top border
            val topBorderY = halfStroke

            // Bottom border
            val bottomBorderY = height - halfStroke

            // Right border
            val rightBorderLineX = width - halfStroke

            // Draw top border
            drawLine(
                0f, topBorderY,
                rightBorderLineX, topBorderY, paint
            )
            // Draw bottom border
            drawLine(
                0f, bottomBorderY,
                rightBorderLineX, bottomBorderY, paint
            )
            // Draw right border
            drawLine(
                rightBorderLineX, 0f,
                rightBorderLineX, bottomBorderY + halfStroke, paint
            )
        }

        /**
         * Left cell: square right edge and left corners rounded by radius; the straight runs stop
         * radius short of the corners, where the arcs take over.
         */
        private fun Canvas.drawFirstCellBorder(paint: Paint) {
            // Arc angles run clockwise from the positive x axis: the bottom-left arc sweeps from
            // 90 to 180 degrees and the top-left arc from 270 back to 180, each in a box reaching
            // x of 2 times radius.
            val halfStroke = strokeWidth / 2f

            // Left border
            val leftBorderLineX = halfStroke

            // Top border
            val topBorderY = halfStroke

            // Bottom border
            val bottomBorderY = height - halfStroke

            // Right border
            val rightBorderLineX = width - halfStroke

            // Draw right border
            drawLine(
                rightBorderLineX, 0f,
                rightBorderLineX, bottomBorderY + halfStroke, paint
            )
            // Draw left border (only the straight part between the rounded corners)
            drawLine(
                leftBorderLineX, bottomBorderY - radius,
                leftBorderLineX, radius.toFloat(), paint
            )
            // Draw bottom border
            drawLine(
                rightBorderLineX, bottomBorderY,
                radius.toFloat(), bottomBorderY, paint
            )
            // Draw top border
            drawLine(
                radius.toFloat(), topBorderY,
                rightBorderLineX, topBorderY, paint
            )

            // Draw left-bottom corner arch
            drawArc(
                leftBorderLineX,
                bottomBorderY - radius * 2f,
                radius * 2f,
                bottomBorderY,
                90f,
                90f,
                false,
                paint
            )

            // Draw left-top corner arch
            drawArc(
                leftBorderLineX,
                topBorderY,
                radius * 2f,
                radius * 2f,
                270f,
                -90f,
                false,
                paint
            )
        }

        /**
         * Right cell, mirroring the first: the top and bottom lines stop radius short of the right
         * line, and the arcs sweep 0 to 90 degrees for the bottom-right corner and 270 to 360 for
         * the top-right; the left edge comes from the previous cell's right line.
         */
        private fun Canvas.drawLastCellBorder(paint: Paint) {
            // With width 100, stroke 10 and radius 5, the right line is at x 95 and the top and
            // bottom lines end at x 90.
            val halfStroke = strokeWidth / 2f

            // Right border
            val rightBorderLineX = width - halfStroke

            // Top border
            val topBorderY = halfStroke

            // Bottom border
            val bottomBorderY = height - halfStroke

            // Draw top border
            drawLine(
                0f,
                topBorderY,
                rightBorderLineX - radius,
                topBorderY,
                paint
            )

            // Draw bottom border
            drawLine(
                0f,
                bottomBorderY,
                rightBorderLineX - radius,
                bottomBorderY,
                paint
            )

            // Draw right border (only the straight part between the rounded corners)
            drawLine(
                rightBorderLineX,
                radius.toFloat(),
                rightBorderLineX,
                bottomBorderY - radius,
                paint
            )

            // Draw bottom-right corner arch
            drawArc(
                rightBorderLineX - radius * 2f,
                bottomBorderY - radius * 2f,
                rightBorderLineX,
                bottomBorderY,
                0f,
                90f,
                false,
                paint
            )

            // Draw top-right corner arch
            drawArc(
                rightBorderLineX - radius * 2f,
                topBorderY,
                rightBorderLineX,
                radius * 2f,
                270f,
                90f,
                false,
                paint
            )
        }
    }
}
