/*
 * ENABLED shows the share button and, when the button's context is an OnNativeShareClickListener,
 * sets a click handler that dismisses the dialog and then forwards args. DISABLED hides the button
 * but keeps its layout space.
 */
package com.ixvizo.common

import android.os.Bundle
import android.view.View

enum class NativeShareButtonState {
    ENABLED {
        override fun setupNativeShareButton(button: View?, args: Bundle?, dialog: BottomMenuNewDesign?) {
            button?.visibility = View.VISIBLE
            // If the context is not a listener, the button stays visible but gets no click handler
            // here.
            if (button?.context is OnNativeShareClickListener) {
                button.setOnClickListener {
                    dialog?.dismissAllowingStateLoss()
                    (button.context as OnNativeShareClickListener).onNativeShareClicked(args)
                }
            }
        }
    },
    DISABLED {
        override fun setupNativeShareButton(button: View?, args: Bundle?, dialog: BottomMenuNewDesign?) {
            button?.visibility = View.INVISIBLE
        }
    };

    abstract fun setupNativeShareButton(button: View?, args: Bundle? = null, dialog: BottomMenuNewDesign?)
}
