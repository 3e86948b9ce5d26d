/*
 * Frame layout that shows one step of a multi-step hint: a title, a message, next, previous and
 * skip controls, a dot indicator and an extra shape. Initialization runs in declaration order:
 * first the property defaults, then the transparent background, then the second init block, which
 * inflates the layout into this view and binds the child references. Callers set the step count
 * and then move through steps with setSelectedPosition, which keeps the indicator, the next label
 * and the previous button consistent. setMaxWidth limits the width, which takes effect while
 * measuring.
 */
package com.ixvizo.ui_elements

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.dratavo.R
import com.dalreza.hint.view.HintCircleIndicator

class HintOverlayViewNewDesign @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var title: TextView? = null
    private var message: TextView? = null
    private var skip: View? = null
    private var previous: TextView? = null
    private var next: TextView? = null
    private var circleIndicator: HintCircleIndicator? = null
    private var extraShape: View? = null
    private var maxWidth = 0


    init {
        prepareContainer()
    }

    private fun prepareContainer() {
        setBackgroundColor(context.resources.getColor(android.R.color.transparent))
    }

    fun setHintsCount(count: Int) {
        // With a single hint there is nothing to page through, so the indicator and previous
        // button are hidden and next is labelled as done.
        circleIndicator!!.count = count
        if (count == 1) {
            circleIndicator!!.visibility = GONE
            previous!!.visibility = GONE
            next!!.setText(R.string.done)
        } else {
            circleIndicator!!.visibility = VISIBLE
            previous!!.visibility = VISIBLE
            next!!.setText(R.string.next)
        }
    }

    fun setSkipVisibility(visibility: Int) {
        skip!!.visibility = visibility
    }

    fun setSelectedPosition(position: Int) {
        circleIndicator!!.selectedPosition = position
        // With a count of 3, position 2 labels the button done, while positions 0 and 1 label it
        // next; position 0 also hides previous.
        next!!.setText(if (position == circleIndicator!!.count - 1) R.string.done else R.string.next)
        previous!!.visibility = if (position == 0) GONE else VISIBLE
    }

    fun setTitle(text: Int) {
        title!!.setText(text)
    }

    fun setMessage(text: Int) {
        message!!.setText(text)
    }

    fun setNextClickListener(onClickListener: OnClickListener?) {
        next!!.setOnClickListener(onClickListener)
    }

    fun setPreviousClickListener(onClickListener: OnClickListener?) {
        previous!!.setOnClickListener(onClickListener)
    }

    fun setSkipClickListener(onClickListener: OnClickListener?) {
        skip!!.setOnClickListener(onClickListener)
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    // Caps the measured width at maxWidth when a positive limit is set
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val newWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The range 1..newWidth-1 means a limit of 0 leaves the spec alone. For example, maxWidth
        // 300 with a 500 spec remeasures at 300 in the same mode, while a limit of 600 leaves the
        // 500 unchanged.
        if (maxWidth in 1..(newWidth - 1)) {
            val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, modeWidth)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setExtraShapeGravity(top: Boolean) {
        // Passing true keeps horizontal centering only, while false centers the shape horizontally
        // and pins it to the bottom of this frame.
        if (top) (extraShape?.layoutParams as LayoutParams).gravity = Gravity.CENTER_HORIZONTAL else (extraShape?.layoutParams as LayoutParams).gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    }


    init {
        inflate(context, R.layout.hint_overlay_new_design, this)
        title = findViewById(R.id.text1)
        message = findViewById(R.id.text2)
        next = findViewById(R.id.next)
        previous = findViewById(R.id.previous)
        skip = findViewById(R.id.skip)
        circleIndicator = findViewById(R.id.circle_indicator)
        extraShape = findViewById(R.id.extra_shape)
    }
}
