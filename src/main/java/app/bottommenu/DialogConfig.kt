/*
 * Turns a DialogContent into the container that SuccessDialogNewDesign.show takes and shows it
 * over the given activity. Whether an image resource is set decides which container constructor is
 * used. Title, text, button text, arguments and request code pass through unchanged.
 */
package app.bottommenu

import android.graphics.Point
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.ixvizo.common.SuccessDialogNewDesign

/**
 * A one-button message dialog described by its content and shown as the new-design success dialog;
 * the button and a cancel report back under requestCode with the given arguments.
 */
class DialogConfig {

    class DialogBuilder {

        data class DialogContent @JvmOverloads constructor(
            val title: CharSequence,
            val text: CharSequence,
            val button: CharSequence,
            @DrawableRes val imageRes: Int? = null,
            val imageSize: Point? = null,
            val arguments: Bundle? = null,
            val requestCode: Int = SuccessDialogNewDesign.ID
        )
    }

    companion object {

        @JvmStatic
        fun show(activity: FragmentActivity, content: DialogBuilder.DialogContent) {
            // With no image, the named-argument constructor is used; with one, the positional
            // constructor also receives the drawable id.
            val container = if (content.imageRes == null) {
                SuccessDialogNewDesign.Companion.Container(
                    title = content.title,
                    message = content.text,
                    buttonText = content.button,
                    args = content.arguments,
                    dialogId = content.requestCode
                )
            } else {
                SuccessDialogNewDesign.Companion.Container(
                    content.title, content.text, content.button, content.imageRes,
                    content.arguments, content.requestCode
                )
            }
            SuccessDialogNewDesign.show(activity, container)
        }
    }
}
