/*
 * A compound button view that inflates an icon and a label into itself and styles them from XML
 * attributes. Each public property stores its value and passes it straight to the icon or label
 * view, so assignments in init and later calls from code take the same path. The init block must
 * look up both child views before any property is assigned, because the setters use them. Changing
 * the gravity re-runs the icon layout rules, and changing the opacity or the enabled state re-runs
 * the alpha update.
 */
package com.ixvizo.ui_elements

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dratavo.R
import com.dratavo.common_uses.AppUtils

class ImageButtonNewDesign @JvmOverloads constructor(cont: Context, set : AttributeSet) : RelativeLayout(cont, set) {
    private val iconView : ImageView
    private val textView : TextView

    var text : CharSequence? = null
        set(value) {
            field = value
            textView.text = value
        }

    var textAllCaps = false
        set(value) {
            field = value
            textView.isAllCaps = value
        }

     var drawable : Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
        }

    /**
     * Only the label's left padding is set; its other three sides are forced to zero.
     */
    var itemPadding = 0
        set(value) {
            field = value
            textView.setPadding(value,0,0,0)
        }

    /**
     * Applies the same inset on all four sides of the icon.
     */
    var drawablePadding = 0
        set(value) {
            field = value
            iconView.setPadding(value, value, value, value)
        }

    var textColor = Color.BLACK
        set(value) {
            field = value
            textView.setTextColor(value)
        }

    /**
     * The setter applies the value in the label's default unit, scaled pixels. The init block
     * sizes the label in raw pixels directly and leaves this field at 14.
     */
    var textSize = 14.toFloat()
        set(value) {
            field = value
            textView.textSize = value
        }

    var drawableGravity = DrawableGravity.LEFT
        set(value) {
            field = value
            updateIconLayout()
        }

    /**
     * This is the alpha for the whole button while it is disabled. The init block clamps the
     * attribute into the range 0 to 1.
     */
    var buttonDisabledOpacity = 1f
        set(value) {
            field = value
            updateAlpha()
        }

    init {
        LayoutInflater.from(cont).inflate(R.layout.image_button_new_design, this, true)

        iconView = findViewById(R.id.icon)
        textView = findViewById(R.id.text)

        val typedArray = cont.obtainStyledAttributes(set, R.styleable.ImageButtonNewDesign)

        // Attribute indices within R.styleable.ImageButtonNewDesign
        text = typedArray.getString(4)
        textColor = typedArray.getColor(2, textColor)
        textAllCaps = typedArray.getBoolean(8, textAllCaps)
        textView.typeface = Typeface.defaultFromStyle(typedArray.getInt(1, 0))
        drawable = typedArray.getDrawable(6)
        drawablePadding = typedArray.getDimensionPixelSize(5, drawablePadding)
        // Item padding falls back to the drawable padding
        itemPadding = typedArray.getDimensionPixelSize(7, drawablePadding)
        // A missing background attribute yields null, which removes any background the view had.
        background = typedArray.getDrawable(3)
        // Clamps the value into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        buttonDisabledOpacity = Math.min(Math.max(0f, typedArray.getFloat(10, 1f)), 1f)
        // first throws NoSuchElementException if the attribute holds an integer that matches no
        // DrawableGravity value.
        drawableGravity = DrawableGravity.values().first { typedArray.getInt(11, DrawableGravity.LEFT.value) == it.value }
        // This bypasses the textSize property. The fallback is AppUtils.dpToPixels of the default
        // 14, and the result is applied as pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(0,
                        AppUtils.dpToPixels(textSize.toInt(), context)).toFloat())

        // Returns the TypedArray for reuse, so no attribute may be read after this call.
        typedArray.recycle()
    }

    private fun updateIconLayout() {
        // The cast assumes the inflated icon has RelativeLayout params; otherwise it throws
        // ClassCastException.
        val layoutParams = iconView.layoutParams as RelativeLayout.LayoutParams

        when (drawableGravity) {
            DrawableGravity.LEFT -> {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.addRule(RelativeLayout.START_OF, R.id.text)

                (iconView.parent as RelativeLayout).gravity = Gravity.CENTER
            }
            DrawableGravity.RIGHT -> {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.addRule(RelativeLayout.END_OF, R.id.text)

                (iconView.parent as RelativeLayout).gravity = Gravity.CENTER
            }
            DrawableGravity.TOP -> {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.text)
            }
            DrawableGravity.BOTTOM -> {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.BELOW, R.id.text)
            }
        }

        // Reassigning the params makes the icon apply the new rules and request a layout.
        iconView.layoutParams = layoutParams
    }

    /**
     * Because the parent's alpha is applied to its children, dimming this view alone dims both the
     * icon and the label.
     */
    private fun updateAlpha() {
        // Enabled buttons are always fully opaque; the children stay opaque and follow the parent's alpha.
        alpha = if (!isEnabled) buttonDisabledOpacity else 1f
        iconView.alpha = 1f
        textView.alpha = 1f
    }

    fun setIconDrawable(@DrawableRes resid: Int) {
        iconView.setImageResource(resid)
    }

    /**
     * This overload takes a string resource and writes the label directly, so the text property is
     * not updated.
     */
    fun setText(@StringRes text: Int) {
        textView.setText(text)
    }

    /**
     * Reapplies the alpha so a disabled button dims to buttonDisabledOpacity and an enabled one
     * returns to full opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        updateAlpha()
    }

    /**
     * Each value must equal the integer stored in the gravity attribute, because init maps it back
     * through first.
     */
    enum class DrawableGravity(val value: Int) {
        LEFT(0),
        TOP(1),
        RIGHT(2),
        BOTTOM(3)
    }
}
