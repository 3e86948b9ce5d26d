/*
 * Shows a non-cancelable success popup with an image, a title, a message and one button, and
 * reports the button press through the AbstractDialog positive callback. The show overloads wrap
 * all values in a serializable Container, put it in the fragment arguments and add the fragment;
 * onCreateDialog later reads that Container back to fill the layout. The optional Bundle inside
 * the Container can widen the dialog, and it is handed unchanged to the callback together with the
 * dialog id.
 */
package com.ixvizo.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.DrataVoApplication
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.dialog.AbstractDialog
import java.io.Serializable

class SuccessDialogNewDesign : AbstractDialog(ID) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val alertDialogContainer = Dialog(requireContext())
        // Clears the window's default background so that only what the layout itself paints is
        // visible.
        alertDialogContainer.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close it; the okay button is the only way it is
        // closed here.
        alertDialogContainer.setCancelable(false)

        alertDialogContainer.setContentView(R.layout.dialog_success_new_design)

        // The cast throws if the arguments lack a Container under this key, so the fragment has to
        // be created through show.
        val container = requireArguments().getSerializable(CONTAINER_KEY) as Container

        // args is @Transient, so any copy made by Java serialization carries null here, and the
        // dialog then keeps its wrapped width.
        container.args?.let { args ->
            if (args.getBoolean(DIALOG_MATCH_PARENT_WIDTH_KEY)) {
                alertDialogContainer.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        alertDialogContainer.findViewById<ImageView>(R.id.drawable_placeholder).setImageResource(container.drawable)

        alertDialogContainer.findViewById<TextView>(R.id.title).text = AppUtils.fromHtmlText(container.title.toString())
        // toString drops any span styling before AppUtils.fromHtmlText runs, and each "\n" is
        // first replaced with the JVM line separator.
        alertDialogContainer.findViewById<TextView>(R.id.message).text = AppUtils.fromHtmlText(container.message.toString().replace("\n", System.getProperty("line.separator")!!))

        alertDialogContainer.findViewById<Button>(R.id.okay_button).apply {
            text = container.buttonText
            setOnClickListener {
                // Dismissal is requested before the callback runs; allowing state loss keeps a
                // click after the state save from throwing.
                dismissAllowingStateLoss()

                // The Bundle may be null, for example with the resource-based show or after
                // serialization.
                onPositiveClick(container.args, container.dialogId)
            }
        }

        return alertDialogContainer
    }

    companion object {

        /**
         * Default dialogId for a Container and the id given to AbstractDialog.
         */
        const val ID = 197667

        const val SALESFORCE_DIALOG_ID = 197668

        private const val CONTAINER_KEY = "DRAWABLE_KEY"

        const val MOVE_BACK_ON_CLICK_KEY = "MOVE_BACK_ON_CLICK_KEY"

        const val DIALOG_MATCH_PARENT_WIDTH_KEY = "DIALOG_MATCH_PARENT_WIDTH_KEY"

        @JvmStatic
        fun show(activity: FragmentActivity, @DrawableRes drawable: Int, @StringRes title: Int, @StringRes message: Int, @StringRes buttonText: Int) {
            show(
                activity,
                Container(
                    title = DrataVoApplication.getAppContext().getString(title),
                    message = DrataVoApplication.getAppContext().getString(message),
                    buttonText = DrataVoApplication.getAppContext().getString(buttonText),
                    drawable = drawable
                )
            )
        }

        @JvmStatic
        fun show(activity: FragmentActivity, container: Container) {
            // A finishing activity gets neither a dialog nor a callback.
            if (activity.isFinishing) return
            activity.supportFragmentManager.let { fm ->
                Bundle().also { args ->
                    args.putSerializable(CONTAINER_KEY, container)
                }.let { args ->
                    fm.beginTransaction().run {
                        // Arguments are set before add so onCreateDialog finds the Container; the
                        // class simple name serves as the fragment tag.
                        SuccessDialogNewDesign().also { dialog ->
                            dialog.arguments = args
                        }.let { dialog ->
                            add(dialog, SuccessDialogNewDesign::class.java.simpleName)
                        }

                        // Allowing state loss means a call made after the activity saved its state
                        // does not throw.
                        commitAllowingStateLoss()
                    }
                }
            }
        }

        /**
         * Every field travels inside the arguments Bundle; drawable defaults to the success icon,
         * and dialogId tells the callback which dialog fired.
         */
        data class Container(
            val title: CharSequence,
            val message: CharSequence,
            val buttonText: CharSequence,
            @DrawableRes val drawable: Int = R.drawable.success_icon_dialog_new_design,
            @Transient val args: Bundle? = null,
            val dialogId: Int = ID
        ) : Serializable
    }
}
