/*
 * Holds per-call snackbar options; null fields are skipped by SnackBarNewDesign.show, leaving the
 * inflated layout's own values.
 */
package com.ixvizo.ui_elements

import com.google.android.material.snackbar.Snackbar
import com.dratavo.R

class SnackBarSettingsNewDesign {

    var callback: Snackbar.Callback? = null
    var bottomMargin: Int? = null
    var endMargin: Int? = null
    var startIcon: Int? = null
    var endIcon: Int? = null
    var textPaddingBottom: Int? = null
    var textPaddingTop: Int? = null
    var startMargin: Int? = null
    var backgroundColor: Int? = null
    var backgroundDrawable: Int? = null
    var gravity: Int? = null
    var animation: Int? = null
    var title: String? = null
    var duration: Int? = null
    /**
     * textColor and layoutId are non-null with defaults, so show always applies them.
     */
    var textColor: Int = R.color.text_white_color
    var layoutId: Int = R.layout.snack_new_design
}
