/*
 * Builds, but does not show, a non-cancelable dialog with an optional image, a title, a message
 * and a positive and a negative button. Each button dismisses the dialog and forwards to an
 * AbstractDialog callback. newInstance stores a serializable Container in the arguments and passes
 * its dialogId to the superclass. onCreateDialog reads the Container back to fill the layout and
 * tag both callbacks with that id. The caller must add or show the returned fragment.
 */
package com.ixvizo.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.dialog.AbstractDialog
import java.io.Serializable

/**
 * Because the parameter has a default, a no-arg constructor exists for framework recreation; the
 * callbacks read the id from the Container in the arguments, not from this parameter.
 */
class TwoActionsDialogNewDesign(dialogId: Int = 0) : AbstractDialog(dialogId) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val alertDialogContainer = Dialog(requireContext())
        alertDialogContainer.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogContainer.setCancelable(false)

        alertDialogContainer.setContentView(R.layout.dialog_two_actions_new_design)

        val container = requireArguments().getSerializable(CONTAINER_KEY) as Container

        val drawable = container.drawable
        // A null drawable hides the placeholder with GONE, so it takes no space; unless the caller
        // passes null, the success image is used.
        if (drawable == null) {
            alertDialogContainer.findViewById<ImageView>(R.id.drawable_placeholder).visibility = View.GONE
        } else {
            alertDialogContainer.findViewById<ImageView>(R.id.drawable_placeholder).setImageResource(drawable)
        }

        alertDialogContainer.findViewById<TextView>(R.id.title).text = AppUtils.fromHtmlText(container.title.toString())
        alertDialogContainer.findViewById<TextView>(R.id.message).text = AppUtils.fromHtmlText(container.message.toString())

        // The positive callback receives this flag, which is true unless the caller set it, along
        // with the dialog id.
        val moveBackOnButtonClick = container.moveBackOnButtonClick

        alertDialogContainer.findViewById<Button>(R.id.okay_button).apply {
            text = container.buttonPositiveText
            setOnClickListener {
                dismissAllowingStateLoss()

                onPositiveClick(moveBackOnButtonClick, container.dialogId)
            }
        }

        alertDialogContainer.findViewById<Button>(R.id.cancel_button).apply {
            // Set to visible here, whatever the layout's initial state is.
            visibility = View.VISIBLE
            text = container.buttonNegativeText.toString()
            setOnClickListener {
                dismissAllowingStateLoss()

                onNegativeClick(container.dialogId)
            }
        }

        return alertDialogContainer
    }

    /**
     * dialogId has no default, so every caller must choose one; drawable is nullable, so callers
     * can omit the image.
     */
    data class Container(
        val title: CharSequence,
        val message: CharSequence,
        val buttonPositiveText: CharSequence,
        @DrawableRes val drawable: Int? = R.drawable.success_image_new_design,
        val moveBackOnButtonClick: Boolean = true,
        val buttonNegativeText: CharSequence? = null,
        val dialogId: Int
    ) : Serializable

    companion object {

        private const val CONTAINER_KEY = "CONTAINER_KEY"

        @JvmStatic
        fun newInstance(container: Container): TwoActionsDialogNewDesign {
            val args = Bundle()
            args.putSerializable(CONTAINER_KEY, container)

            // The same id goes to the superclass and stays in the Container used by the click
            // handlers.
            val fragment = TwoActionsDialogNewDesign(dialogId = container.dialogId)
            fragment.arguments = args

            return fragment
        }
    }
}
