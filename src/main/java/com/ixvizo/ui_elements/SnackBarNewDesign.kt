/*
 * Builds and shows Material snackbars whose default content is swapped for an inflated custom
 * layout styled from a SnackBarSettingsNewDesign. Each preset method first takes a base settings
 * object from getPopupSettings (titled or untitled popup layout, top gravity, slide-in animation)
 * or getHintSettings (hint layout, top gravity), overrides colours, icon, duration or gravity,
 * then hands it to show. The show method reads each nullable setting and touches the view only for
 * non-null values, so unset fields keep the layout's own look.
 */
package com.ixvizo.ui_elements

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dratavo.R

object SnackBarNewDesign {

    @JvmStatic
    fun show(
        activity: Activity,
        textMessage: String?,
        topMargin: Int,
        settings: SnackBarSettingsNewDesign
    ) {
        val inflater = LayoutInflater.from(activity)
        val customView = inflater.inflate(settings.layoutId, null)
        // The message is empty here because the default content is removed below; a null duration
        // falls back to LENGTH_LONG, while showError passes 6000, read as milliseconds.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", settings.duration ?: Snackbar.LENGTH_LONG)
        val snackView = snackbar.view

        // Message text view
        val textView = customView.findViewById<TextView>(R.id.message)
        textView.text = textMessage
        textView.setTextColor(ContextCompat.getColor(activity, settings.textColor))

        // Adjust presentation attributes
        val params = snackView.layoutParams as FrameLayout.LayoutParams
        val linearLayout = customView.findViewById<View>(R.id.snack_layout)

        // Zeroing the padding first means startMargin and endMargin below become the only
        // horizontal inset.
        snackView.setPadding(0, 0, 0, 0)
        snackView.setBackgroundColor(Color.TRANSPARENT)
        snackView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)

        // Replace snack bar content with the custom view
        (snackbar.view as ViewGroup).removeAllViews()
        (snackbar.view as ViewGroup).addView(customView)

        // End icon closes the snack bar
        val closeImage = customView.findViewById<ImageView>(R.id.endIcon)
        // A safe call because not every layout has an end icon; the fade-out is started before
        // dismiss so the close looks animated.
        closeImage?.setOnClickListener {
            snackView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_to_top))
            snackbar.dismiss()
        }

        // Start icon view
        if (settings.startIcon != null) {
            // Only reached with a start icon set, so the inflated layout must contain a startIcon
            // view or this throws.
            val startImage = customView.findViewById<ImageView>(R.id.startIcon)
            startImage.setImageDrawable(ContextCompat.getDrawable(activity, settings.startIcon!!))
        }

        // Title view
        if (settings.title != null) {
            // getPopupSettings picks the titled layout whenever title is non-null, so the title
            // view exists on that path.
            val titleTextView = customView.findViewById<TextView>(R.id.title)
            titleTextView.text = settings.title
        }

        // SnackBar layout params init
        if (settings.textPaddingTop != null) {
            // Each padding call keeps the other three sides, so top and bottom can be set on their
            // own or together.
            linearLayout.setPadding(linearLayout.paddingLeft, settings.textPaddingTop!!, linearLayout.paddingRight, linearLayout.paddingBottom)
        }
        if (settings.textPaddingBottom != null) {
            linearLayout.setPadding(linearLayout.paddingLeft, linearLayout.paddingTop, linearLayout.paddingRight, settings.textPaddingBottom!!)
        }
        if (settings.backgroundColor != null) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, settings.backgroundColor!!))
        }
        // Running after the colour, a drawable replaces any background colour when both are set.
        if (settings.backgroundDrawable != null) {
            linearLayout.background = ContextCompat.getDrawable(activity, settings.backgroundDrawable!!)
        }

        // SnackBar view params init
        if (settings.gravity != null) {
            params.gravity = settings.gravity!!
        }
        // The top margin is applied for every gravity; the bottom-anchored presets pass 0 so it
        // adds nothing there.
        params.topMargin = topMargin
        if (settings.bottomMargin != null) {
            params.bottomMargin = settings.bottomMargin!!
        }
        if (settings.endMargin != null) {
            snackView.setPadding(snackView.paddingLeft, snackView.paddingTop, settings.endMargin!!, snackView.paddingBottom)
        }
        if (settings.startMargin != null) {
            snackView.setPadding(settings.startMargin!!, snackView.paddingTop, snackView.paddingRight, snackView.paddingBottom)
        }
        // Assigning the params back is what makes the gravity and margin changes take effect.
        snackView.layoutParams = params

        // Animation init
        if (settings.animation != null) {
            // Slide mode drives the snackbar's own show and hide, while the resource animation
            // also plays on the view.
            snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
            snackView.startAnimation(AnimationUtils.loadAnimation(activity, settings.animation!!))
        }

        // Disable elevation after applying the animation
        snackView.elevation = 0f

        // Show snack bar
        snackbar.addCallback(settings.callback)
        snackbar.show()
    }

    /**
     * Picks the titled layout only when a title is given and stores that title in settings.title,
     * so every titled popup shows the caller's title.
     */
    @JvmStatic
    fun getPopupSettings(title: String?): SnackBarSettingsNewDesign {
        val settings = SnackBarSettingsNewDesign()
        settings.layoutId = if (title == null) R.layout.snack_new_design else R.layout.snack_with_title_new_design
        settings.title = title
        settings.gravity = Gravity.TOP
        settings.animation = R.anim.enter_from_right
        settings.endIcon = R.drawable.new_design_ic_close_white_16_16
        return settings
    }

    @JvmStatic
    fun getHintSettings(): SnackBarSettingsNewDesign {
        val settings = SnackBarSettingsNewDesign()
        settings.layoutId = R.layout.snack_hint_new_design
        settings.gravity = Gravity.TOP
        return settings
    }

    @JvmStatic
    fun showSuccess(activity: Activity, title: String?, textMessage: String, topMargin: Int, callback: Snackbar.Callback? = null) {
        // For example, a null title gives the untitled popup layout, top gravity and the default
        // LENGTH_LONG duration, with the green colour and success icon added here.
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.color_3BB273_newDesign
        settings.startIcon = R.drawable.new_design_ic_success
        settings.callback = callback
        settings.title = title
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showError(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.color_E15554_newDesign
        settings.startIcon = R.drawable.new_design_ic_warning
        settings.duration = 6000
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showAlert(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.color_FF9900_newDesign
        settings.startIcon = R.drawable.new_design_ic_warning
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showInfo(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.color_2192EF_newDesign
        settings.startIcon = R.drawable.new_design_ic_info
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showNegativeHint(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        // Hint presets use the hint layout without a title, so the title argument is not shown.
        val settings = getHintSettings()
        settings.backgroundColor = R.color.color_E15554_16_newDesign
        settings.startIcon = R.drawable.new_design_hint_error
        settings.textColor = R.color.color_E15554_newDesign
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showBottomDarkInfo(activity: Activity, title: String?, textMessage: String, callback: Snackbar.Callback? = null) {
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.dratavo_offline_color_new_design
        settings.textColor = R.color.light_default_text_color_new_design
        settings.startIcon = R.drawable.new_design_ic_info
        // Gravity BOTTOM anchors it at the foot of the screen, and the top margin of 0 passed
        // below keeps it there.
        settings.gravity = Gravity.BOTTOM
        settings.callback = callback
        show(activity, textMessage, 0, settings)
    }

    @JvmStatic
    fun showDarkInfo(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        val settings = getPopupSettings(title)
        settings.backgroundColor = R.color.dratavo_offline_color_new_design
        settings.textColor = R.color.light_default_text_color_new_design
        settings.startIcon = R.drawable.new_design_ic_info
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }

    @JvmStatic
    fun showBottomPositiveHint(activity: Activity, title: String?, textMessage: String, callback: Snackbar.Callback? = null) {
        val settings = getHintSettings()
        settings.backgroundColor = R.color.color_3BB273_16_newDesign
        settings.textColor = R.color.color_3BB273_newDesign
        settings.gravity = Gravity.BOTTOM
        settings.startIcon = R.drawable.new_design_hint_success
        settings.callback = callback
        show(activity, textMessage, 0, settings)
    }

    @JvmStatic
    fun showPositiveHint(activity: Activity, title: String?, textMessage: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        val settings = getHintSettings()
        settings.backgroundColor = R.color.color_3BB273_16_newDesign
        settings.textColor = R.color.color_3BB273_newDesign
        settings.startIcon = R.drawable.new_design_hint_success
        settings.callback = callback
        show(activity, textMessage, topMargin, settings)
    }
}
