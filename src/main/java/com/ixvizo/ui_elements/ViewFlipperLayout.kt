/*
 * Shows one child view inflated from a layout resource and swaps it whenever currentFlipItem is
 * set, either at once or with a slide. An animated swap goes through FlipAnimator: the shown first
 * child slides out toward the item's Direction and is removed when that animation ends, then the
 * new child is added and slides in from the same side. When an existing child is swapped this way,
 * FlipListener hears onFlipStart, onChildDetached, onChildAttached and onFlipEnd in that order.
 * FlipItem is Parcelable, so it can be kept in a Bundle and set again later.
 */
package com.ixvizo.ui_elements

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

class ViewFlipperLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = -1) : FrameLayout(context, attr, def) {

    var flipListener: FlipListener? = null
    /**
     * Assigning null only clears the field and leaves the shown child in place. A duration above
     * zero animates, while zero or a negative duration replaces the child at once. If a new item
     * arrives while a flip runs, it is stored but flip ignores it; the running slide-in then takes
     * its direction and duration from that new item.
     */
    var currentFlipItem: FlipItem? = null
        set(value) {
            field = value
            if (value == null) {
                return
            }
            if (value.duration > 0) {
                flipAnimated()
            } else {
                replaceWithLayout(value.layoutId)
            }
        }
    private val flipper: FlipAnimator = FlipAnimator()

    private fun flipAnimated() {
        flipper.flip()
    }

    /**
     * This is the immediate swap. All children are dropped and onChildDetached fires even when
     * there were none. Inflating with attachToRoot false still gives the view this layout's
     * LayoutParams before addView. No onFlipStart is sent on this path.
     */
    private fun replaceWithLayout(@LayoutRes layoutId: Int) {
        removeAllViews()
        flipListener?.onChildDetached()
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        flipListener?.onChildAttached(view)
        flipListener?.onFlipEnd(view)
    }

    /**
     * Only onChildAttached must be implemented; the other callbacks do nothing by default.
     */
    abstract class FlipListener {

        open fun onFlipStart() {
        }

        open fun onFlipEnd(flipView: View) {
        }

        abstract fun onChildAttached(view: View)

        open fun onChildDetached() {
        }
    }

    /**
     * Describes one flip target; equals and hashCode cover all three fields, so two items built
     * from the same values compare equal.
     */
    class FlipItem(
            @LayoutRes
            val layoutId: Int,
            val duration: Long = 0,
            val direction: Direction = Direction.Bottom) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the reads in createFromParcel: int, long, then the
         * Direction's name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(layoutId)
            out.writeLong(duration)
            out.writeString(direction.name)
        }

        override fun toString(): String {
            return "FlipItem(layoutId=$layoutId, duration=$duration, direction=$direction)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlipItem) return false

            if (layoutId != other.layoutId) return false
            if (duration != other.duration) return false
            if (direction != other.direction) return false

            return true
        }

        override fun hashCode(): Int {
            var result = layoutId
            result = 31 * result + duration.hashCode()
            result = 31 * result + direction.hashCode()
            return result
        }

        companion object CREATOR: Parcelable.Creator<FlipItem> {
            override fun createFromParcel(parcel: Parcel): FlipItem {
                // valueOf throws if the stored name is not a Direction constant, and the !! throws
                // on a null string.
                return FlipItem(parcel.readInt(), parcel.readLong(), Direction.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<FlipItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each constant moves the view by its parent's full height or width, so the view must already
     * be attached to a parent View. For example, with a parent 800 px tall, Bottom.animateIn sets
     * y to 800 and slides it to 0, and Bottom.animateOut slides it to y 800; Top uses -800 for
     * both.
     */
    enum class Direction constructor() {

        Top {
            override fun animateOut(view: View): ViewPropertyAnimator {
                val shift = (view.parent as View).getHeight().toFloat()
                return view.animate().y(-shift)
            }

            override fun animateIn(view: View): ViewPropertyAnimator {
                view.y = -(view.parent as View).height.toFloat()
                return view.animate().y(0f)
            }
        },
        Bottom {
            override fun animateIn(view: View): ViewPropertyAnimator {
                view.y = (view.parent as View).height.toFloat()
                return view.animate().y(0f)
            }

            override fun animateOut(view: View): ViewPropertyAnimator {
                val shift = (view.parent as View).height.toFloat()
                return view.animate().y(shift)
            }
        },
        Left {
            override fun animateIn(view: View): ViewPropertyAnimator {
                view.x = -(view.parent as View).width.toFloat()
                return view.animate().x(0f)
            }

            override fun animateOut(view: View): ViewPropertyAnimator {
                val shift = (view.parent as View).width.toFloat()
                return view.animate().x(-shift)
            }
        },
        Right {
            override fun animateIn(view: View): ViewPropertyAnimator {
                view.x = (view.parent as View).getWidth().toFloat()
                return view.animate().x(0f)
            }

            override fun animateOut(view: View): ViewPropertyAnimator {
                val shift = (view.parent as View).width.toFloat()
                return view.animate().x(shift)
            }
        };

        abstract fun animateIn(view: View): ViewPropertyAnimator

        abstract fun animateOut(view: View): ViewPropertyAnimator
    }

    /**
     * isFlipping blocks a second flip from the start of the slide-out until the slide-in ends or
     * the swap is dropped. lastItem keeps the item the flip started with, in case currentFlipItem
     * becomes null before the slide-in is built.
     */
    private inner class FlipAnimator {
        private var isFlipping = false
        private lateinit var lastItem: FlipItem
        private val inflater: LayoutInflater = LayoutInflater.from(this@ViewFlipperLayout.context)
        private val interpolator = AccelerateDecelerateInterpolator()

        private fun onAnimationEnd(self: FlipAnimator, layout: ViewFlipperLayout, nextChild: View) {
            self.isFlipping = false
            layout.flipListener?.onFlipEnd(nextChild)
        }

        /**
         * If the outgoing view was removed in the meantime, for example by an immediate replace,
         * the new child is discarded and the lock is released. removeViewInLayout skips a layout
         * request because addView requests one right after.
         */
        private fun swapChildren(layout: ViewFlipperLayout, view: View, nextChild: View, animator: FlipAnimator) {
            if (view.parent !== layout) {
                animator.isFlipping = false
                return
            }
            layout.removeViewInLayout(view)
            layout.flipListener?.onChildDetached()
            layout.addView(nextChild)
            layout.flipListener?.onChildAttached(nextChild)
            animator.buildAnimator(nextChild).start()
        }

        /**
         * Direction and duration come from the current item, falling back to lastItem. The end
         * action clears the lock and reports onFlipEnd with the new child.
         */
        private fun buildAnimator(view: View): ViewPropertyAnimator {
            val item = currentFlipItem ?: lastItem
            val animator = item.direction.animateIn(view)
                    .setDuration(item.duration)
                    .setInterpolator(interpolator)
            val layout = this@ViewFlipperLayout
            val self = this
            animator.withEndAction { onAnimationEnd(self, layout, view) }
            return animator
        }

        fun flip() {
            if (currentFlipItem == null || isFlipping) {
                return
            }
            lastItem = currentFlipItem!!
            // Only the first child counts as the one shown.
            val child = this@ViewFlipperLayout.getChildAt(0)
            val nextChild = this.inflater.inflate(currentFlipItem!!.layoutId, this@ViewFlipperLayout, false)
            val direction = currentFlipItem!!.direction
            // With nothing shown, the new child slides in straight away. This path sends no
            // onFlipStart and does not set isFlipping.
            if (child == null) {
                this@ViewFlipperLayout.addView(nextChild)
                this@ViewFlipperLayout.flipListener?.onChildAttached(nextChild)
                buildAnimator(nextChild).start()
                return
            }

            val animator = direction.animateOut(child)
                    .setInterpolator(interpolator)
                    .setDuration(this@ViewFlipperLayout.currentFlipItem!!.duration)
            val layout = this@ViewFlipperLayout
            val self = this
            animator.withEndAction { swapChildren(layout, child, nextChild, self) }
            animator.start()
            this@ViewFlipperLayout.flipListener?.onFlipStart()
            isFlipping = true
        }
    }
}
