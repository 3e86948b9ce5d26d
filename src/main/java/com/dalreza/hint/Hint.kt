package com.dalreza.hint

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.dalreza.hint.target.IHintTarget
import com.dratavo.R
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import java.lang.ref.WeakReference

/**
 * A one-time tour over the targets a subclass creates, shown in position order. The step reached
 * is saved under the hint's preference name, and the tour counts as shown once it ends.
 */
abstract class Hint(activity: Activity?) {

    /**
     * Held weakly so a hint waiting to be shown does not keep a finished activity alive.
     */
    protected val activityWeakReference: WeakReference<Activity?> = WeakReference(activity)

    private val preferences: SharedPreferences? =
        activity?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var spotlight: Spotlight? = null
    private var showing = false
    private var currentItemPosition = 0

    abstract val preferenceName: String

    abstract val targetsCount: Int

    protected abstract fun createTargets(): Collection<IHintTarget>

    fun wasShown(): Boolean = preferences?.getBoolean(SHOWN_KEY + preferenceName, false) ?: false

    fun isShowing(): Boolean = showing

    fun show() {
        show(null)
    }

    /**
     * Shows the tour inside the container, or over the whole activity when it is null; nothing is
     * shown without an activity or without targets. A tour left midway resumes at the saved step.
     */
    fun show(container: ViewGroup?) {
        val activity = activityWeakReference.get() ?: return
        val targets = createTargets().sortedBy { it.position }
        if (targets.isEmpty()) return

        val builder = Spotlight.Builder(activity)
            .setTargets(targets.map { it.buildTarget() })
            .setBackgroundColorRes(R.color.multiselect_hint_color)
            .setAnimation(AccelerateDecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    showing = true
                }

                override fun onEnded() {
                    showing = false
                    doOnEnd()
                }
            })
        if (container != null) {
            builder.setContainer(container)
        }
        val current = builder.build()
        spotlight = current

        val savedPosition = preferences?.getInt(POSITION_KEY + preferenceName, 0) ?: 0
        currentItemPosition = if (savedPosition in targets.indices) savedPosition else 0
        current.start()
        if (currentItemPosition != 0) {
            current.show(currentItemPosition)
        }
    }

    fun next() {
        try {
            currentItemPosition++
            spotlight?.next()
        } catch (e: Exception) {
            e.printStackTrace()
            hide()
        }
    }

    fun previous() {
        try {
            currentItemPosition--
            spotlight?.previous()
        } catch (e: Exception) {
            e.printStackTrace()
            hide()
        }
    }

    fun hide() {
        spotlight?.finish()
    }

    fun saveCurrentItemPosition() {
        preferences?.edit()?.putInt(POSITION_KEY + preferenceName, currentItemPosition)?.apply()
    }

    /**
     * Runs when the tour closes, finished or skipped; marks it shown so it is not offered again.
     */
    protected open fun doOnEnd() {
        preferences?.edit()?.putBoolean(SHOWN_KEY + preferenceName, true)?.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "hints"
        private const val SHOWN_KEY = "hints_"
        private const val POSITION_KEY = "ITEM_POSITION_"
        private const val ANIMATION_DURATION = 300L
    }
}
