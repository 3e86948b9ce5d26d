package com.ixvizo.common

import android.os.Bundle
import android.view.View
import app.bottommenu.BottomMenuDialog

/**
 * Each state sets the share button's visibility; DISABLED uses INVISIBLE, not GONE, so the button
 * keeps its layout space.
 */
internal enum class ShareButtonState {
    ENABLED {
        override fun bind(view: View?, nativeShareData: Bundle?, dialog: BottomMenuDialog?) {
            view?.visibility = View.VISIBLE
            // The click handler is set only when the view's context implements
            // OnNativeShareClickListener; otherwise the button shows but does nothing.
            if (view?.context is OnNativeShareClickListener) {
                view.setOnClickListener {
                    // The dialog is dismissed before the share callback, and the dismissal allows
                    // state loss.
                    dialog?.dismissAllowingStateLoss()
                    (view.context as OnNativeShareClickListener).onNativeShareClicked(nativeShareData)
                }
            }
        }
    },
    DISABLED {
        override fun bind(view: View?, nativeShareData: Bundle?, dialog: BottomMenuDialog?) {
            view?.visibility = View.INVISIBLE
        }
    };

    abstract fun bind(view: View?, nativeShareData: Bundle?, dialog: BottomMenuDialog?)
}
