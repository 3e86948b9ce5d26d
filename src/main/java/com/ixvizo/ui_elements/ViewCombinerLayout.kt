/*
 * Shows two inflated layouts stacked in a RelativeLayout and swaps them either at once or with
 * slide animations, driven entirely by assigning combineContainer. A non-null container with a
 * positive duration goes through the inner LayoutAnimator, which fades the background color,
 * slides any current layers out, clears them and slides the new pair in. A zero or negative
 * duration inflates and adds both layers immediately, while null slides the current layers out and
 * clears them. The layout and its animator share the child list and the container field, and an
 * isRunning flag makes animated requests made mid-animation return without effect. The
 * LayoutListener is told when layers attach and when they are shown, reset or cleared.
 */
package com.ixvizo.ui_elements

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * Generic layout that supports 2 children, either in separate layers |/V|/ , or one over another |:|.
 * With animations
 */
class ViewCombinerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Created once and reused, so its AnimatorSets and running flag persist across container
     * changes.
     */
    private val animator = LayoutAnimator()

    /**
     * The field is set before branching because the animator reads combineContainer rather than
     * taking it as an argument. If an animation is running, the animator drops the call, but an
     * exit that finishes later still picks up whatever value is here then.
     */
    var combineContainer: CombineContainer? = null
        set(value) {
            field = value
            when {
                value == null -> animator.reset()
                value.duration > 0 -> animateLayers()
                else -> addLayers()
            }
        }

    /**
     * Set this before assigning combineContainer to receive the callbacks of that change; the
     * immediate path calls them synchronously.
     */
    var listener: LayoutListener? = null

    // inflate & add layers immediately
    private fun addLayers() {
        // The immediate path replaces any layers already shown, since onLayout accepts at most two.
        removeAllViews()
        // Inflated with no parent, so the root's own layout params are dropped and replaced below
        // with full width and content height.
        val topLayer = inflate(context, combineContainer!!.topLayerRes, null)
        topLayer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val bottomLayer = inflate(context, combineContainer!!.bottomLayerRes, null)
        val topLayerLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Neither child has RelativeLayout rules, so this gravity decides where they sit
        // vertically.
        gravity = Gravity.BOTTOM
        bottomLayer.layoutParams = topLayerLayoutParams

        addView(topLayer)
        addView(bottomLayer)

        // Fires before the background is set and before onShown, so a listener can bind views
        // first.
        listener?.onLayersAttached(topLayer, bottomLayer)

        // immediately set background color as well
        setBackgroundColor(combineContainer!!.backgroundColor)

        listener?.onShown(topLayer, bottomLayer)
    }

    // just refresh animator, it knows what to do
    private fun animateLayers() {
        // refresh is ignored while an animation is running and needs a non-null container.
        animator.refresh()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both add paths add exactly two views, so a third child added from outside fails at the
        // next layout pass.
        if (childCount > 2) {
            throw IllegalStateException("only 2 children accepted")
        }

        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Layer ids + animation duration + background color end value
     * @param keyboardHeight - extra height added to the available height when animating in
     * @param topLayerVisibleFully - true: bottom layer fills the space below the top layer. false: bottom layer wraps its content
     */
    class CombineContainer(
        val topLayerRes: Int,
        val bottomLayerRes: Int,
        val duration: Long,
        val backgroundColor: Int,
        val keyboardHeight: Int = 0,
        val topLayerVisibleFully: Boolean = true
    ) : Parcelable {

        /**
         * Field order here must match the read order in createFromParcel; the Boolean is stored as
         * 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(topLayerRes)
            parcel.writeInt(bottomLayerRes)
            parcel.writeLong(duration)
            parcel.writeInt(backgroundColor)
            parcel.writeInt(keyboardHeight)
            parcel.writeInt(if (topLayerVisibleFully) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads fields in the same order as writeToParcel; any nonzero int becomes true.
         */
        companion object CREATOR : Parcelable.Creator<CombineContainer> {
            override fun createFromParcel(parcel: Parcel) = CombineContainer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<CombineContainer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Value equality over all six fields, so two containers built with the same arguments
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CombineContainer) return false

            if (topLayerRes != other.topLayerRes) return false
            if (bottomLayerRes != other.bottomLayerRes) return false
            if (duration != other.duration) return false
            if (backgroundColor != other.backgroundColor) return false
            if (keyboardHeight != other.keyboardHeight) return false
            if (topLayerVisibleFully != other.topLayerVisibleFully) return false

            return true
        }

        /**
         * Combines the same fields as equals with the usual 31 multiplier, so equal containers
         * give equal hashes.
         */
        override fun hashCode(): Int {
            var result = topLayerRes
            result = 31 * result + bottomLayerRes
            result = 31 * result + duration.hashCode()
            result = 31 * result + backgroundColor
            result = 31 * result + keyboardHeight
            result = 31 * result + (if (topLayerVisibleFully) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "CombineContainer(topLayer=$topLayerRes, bottomLayer=$bottomLayerRes, duration=$duration, backgroundColor=$backgroundColor, keyboardHeight=$keyboardHeight, topLayerVisibleFully=$topLayerVisibleFully)"
        }
    }

    /**
     * Inner class so it can read the layout's container, children, size, padding and listener
     * directly.
     */
    inner class LayoutAnimator {
        /**
         * Set when an enter, exit or tint animation starts, and cleared only when an enter ends or
         * an exit ends with no container. refresh and reset return early while it is set.
         */
        private var isRunning = false
        private val inflater = LayoutInflater.from(context)
        private val enterAnimator: AnimatorSet = AnimatorSet()
        private val exitAnimator: AnimatorSet = AnimatorSet()

        fun refresh() {
            // While running, the new container is not animated now, but an exit in progress will
            // read it when it ends.
            if (combineContainer == null || isRunning) {
                return
            }
            tintBackground()
            // With no children, the pair slides straight in. Otherwise the current pair slides out
            // first and its end listener starts the enter.
            if (childCount == 0) {
                animateIn()
            } else {
                animateOut()
            }
        }

        fun reset() {
            if (isRunning) {
                return
            }
            // With no layers there is nothing to animate out: the layout is already clear.
            if (childCount == 0) {
                listener?.onCleared()
                return
            }
            // onReset goes out before the exit, and the tint fades toward 0 because the container
            // is null.
            listener?.onReset()
            tintBackground()
            animateOut()
        }

        private fun animateIn() {
            // Inflated without attaching so its size can be measured before it enters the layout.
            val layout1 = inflater.inflate(combineContainer!!.topLayerRes, null, false)
            layout1.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Own height is 0 before the first layout pass, so the parent's height is used
            // instead; the parent must be a ViewGroup.
            val parentHeight =
                if (height == 0)
                    (parent as ViewGroup).height
                else
                    height
            // available height plus the keyboard height
            val startHeight = parentHeight + combineContainer!!.keyboardHeight
            // read layout height for immediate measurement
            val layout1Height = measureHeight(layout1)

            // Example: a parent height of 1000, keyboardHeight 300 and a 200-tall top layer give
            // startHeight 1300 and 1100 for the bottom layer.
            var lay2HeightMeasured = (startHeight - layout1Height).toFloat()
            // A Float when filling, else the WRAP_CONTENT constant; toInt below turns either into
            // a layout height.
            val lay2Height: Number =
                if (combineContainer!!.topLayerVisibleFully)
                    lay2HeightMeasured
                else
                    LayoutParams.WRAP_CONTENT
            val layout2 = inflater.inflate(combineContainer!!.bottomLayerRes, null, false)
            layout2.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, lay2Height.toInt())
            // read layout height for immediate measurement
            if (!combineContainer!!.topLayerVisibleFully) {
                // With wrap content, the measured height replaces the computed fill height used
                // for positioning.
                lay2HeightMeasured = measureHeight(layout2).toFloat()
            }

            addView(layout1)
            addView(layout2)
            listener?.onLayersAttached(layout1, layout2)

            // Starts the top layer fully above the view's top edge.
            layout1.y = -layout1Height.toFloat()
            // Starts the bottom layer below the lower edge; with the example numbers and no
            // padding it starts at 2400.
            layout2.y = startHeight.toFloat() + lay2HeightMeasured + layout2.paddingBottom

            val lay1AnimMoveIn = ObjectAnimator.ofFloat(layout1, "y", paddingTop.toFloat())
            // Ends at startHeight minus its height and padding. In the example, 1300 - 1100 = 200,
            // right under the 200-tall top layer.
            val lay2AnimMoveIn = ObjectAnimator.ofFloat(layout2, "y", startHeight.toFloat() - lay2HeightMeasured - layout2.paddingBottom)

            enterAnimator.duration = combineContainer!!.duration
            // The AnimatorSets are reused, so old listeners are removed first; otherwise each run
            // would add another onShown call.
            enterAnimator.removeAllListeners()
            enterAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    isRunning = false
                    // final call when animation is done
                    listener?.onShown(layout1, layout2)
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })

            // play together
            enterAnimator.playTogether(lay1AnimMoveIn, lay2AnimMoveIn)
            enterAnimator.start()

            // Set after start and cleared by the end callback above.
            isRunning = true
        }

        private fun animateOut() {
            // refresh and reset only call this with children present, and both add paths leave
            // exactly two.
            val layout1 = getChildAt(0)
            val layout2 = getChildAt(1)
            val lay1AnimMoveUp = ObjectAnimator.ofFloat(layout1, "y", -layout1.height.toFloat())
            // Moves the bottom layer past the view's bottom edge by its own height plus padding.
            val lay2AnimMoveDown = ObjectAnimator.ofFloat(layout2, "y", (height.toFloat() + layout2.height + layout2.paddingBottom))

            exitAnimator.removeAllListeners()
            exitAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Layers are removed only after they have slid fully out.
                    removeAllViews()
                    listener?.onCleared()
                    // A container set during or before the exit is entered right away, keeping
                    // isRunning true through the chained animation.
                    if (combineContainer != null) {
                        // begin enter animation
                        animateIn()
                    } else {
                        // A null container here means a reset has ended, and onShown receives the
                        // two views just removed.
                        isRunning = false
                        // final call when animation is done
                        listener?.onShown(layout1, layout2)
                    }
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })

            // Falls back to 500 ms when reset has cleared the container.
            exitAnimator.duration = combineContainer?.duration ?: 500
            exitAnimator.playTogether(lay1AnimMoveUp, lay2AnimMoveDown)
            exitAnimator.start()

            isRunning = true
        }

        private fun tintBackground() {
            // A non-color background counts as 0, as does the target of a null container.
            val curColor = (background as? ColorDrawable)?.color ?: 0
            val endColor = combineContainer?.backgroundColor ?: 0
            // When the color already matches, this skips the animation and leaves isRunning
            // untouched.
            if (curColor == endColor) {
                return
            }
            // Animates the layout's own backgroundColor property through setBackgroundColor.
            val colorAnimation = ObjectAnimator.ofArgb(this@ViewCombinerLayout, "backgroundColor", curColor, endColor)
            colorAnimation.setEvaluator(ArgbEvaluator())
            colorAnimation.duration = combineContainer?.duration ?: 500

            colorAnimation.start()
            // No listener clears this; the slide animation started right after clears it when it
            // ends.
            isRunning = true
        }

        /**
         * Uses the laid-out height if there is one. Otherwise it measures with unspecified specs
         * (0 means no limit), so the view takes its natural height.
         */
        private fun measureHeight(view: View): Int {
            var height = view.height
            if (height == 0) {
                view.measure(0, 0)
                height = view.measuredHeight
            }
            return height
        }

    }

    /**
     * Every callback is a no-op by default, so a subclass overrides only the ones it needs.
     */
    abstract class LayoutListener {
        /**
         * @param topLayer: current top layer (or newly added view if enter animation)
         */
        open fun onShown(topLayer: View, bottomLayer: View) {}

        /**
         * when view is cleared
         */
        open fun onCleared() {}

        /**
         * when starting to animate out
         */
        open fun onReset() {}

        /**
         * in case layer added to the view hierachy
         */
        open fun onLayersAttached(topLayer: View, bottomLayer: View) {}
    }
}
