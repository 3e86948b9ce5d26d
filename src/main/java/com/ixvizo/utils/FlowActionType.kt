/*
 * Sorts flow action names into four colour groups, each carrying a tint colour resource and a
 * background colour resource, and resolves the drawable for an action. getItem finds the group
 * that lists an action. getIcon on that group then picks the icon, first from keywords in the
 * message and otherwise from a drawable named after the action.
 */
package com.ixvizo.utils

import android.content.Context
import androidx.annotation.ColorRes
import com.dratavo.R
import java.util.Locale

enum class FlowActionType(@ColorRes val iconTintColorRes: Int, @ColorRes val iconBackgroundRes: Int, vararg val actions: String) {
    Gray(
        R.color.project_status_grey_icon_tint_color_new_design, R.color.project_status_grey_background_color_new_design,
        "versions", "copy", "merge", "print", "save", "group", "certificate", "automate"
    ),

    Green(
        R.color.project_status_green_icon_tint_color_new_design, R.color.project_status_green_background_color_new_design,
        "add-form", "user", "add-folder", "rename", "unlock", "lock", "add-empty-page",
        "template", "move-to-folder", "open-fill", "notarize", "password-key", "dratavo"
    ),

    Orange(
        R.color.project_status_orange_icon_tint_color_new_design, R.color.project_status_orange_background_color_new_design,
        "pay", "fax", "email", "document", "message", "share", "sendtosign", "signnow", "linktofill"
    ),

    Red(
        R.color.project_status_red_icon_tint_color_new_design, R.color.project_status_red_background_color_new_design,
        "delete", "clear"
    );

    companion object {
        /**
         * Matching is exact and case-sensitive against the listed names, scanning Gray, Green,
         * Orange and Red in order; an unknown name returns null.
         */
        fun getItem(action: String): FlowActionType? {
            values().forEach {
                if (action in it.actions) return it
            }

            return null
        }
    }

    fun getIcon(context: Context, action: String, msg: String): Int {
        // An action outside this group's list yields -1, so getIcon has to be called on the group
        // that getItem returned.
        if (action !in actions) return -1
        // Message keywords take precedence over the action, and they are checked in order. A
        // message containing both "linktofill" and "share" gets the linktofill icon. All
        // comparisons lower-case with the default locale.
        return if (msg.lowercase(Locale.getDefault()).contains("linktofill")) {
            R.drawable.action_linktofill_new_design
        } else if (msg.lowercase(Locale.getDefault()).contains("sendtosign")) {
            R.drawable.action_sendtosign_new_design
        } else if (action.lowercase(Locale.getDefault()).contains("dratavo")) {
            R.drawable.action_user_new_design
        } else if (msg.lowercase(Locale.getDefault()).contains("share")) {
            R.drawable.action_share_new_design
        } else {
            // Hyphens become underscores because Android resource names cannot contain hyphens, so
            // "add-form" resolves to action_add_form_new_design. getIdentifier returns 0 when no
            // such drawable exists.
            val actionName = if (action.contains("-")) action.replace("-", "_") else action
            context.resources.getIdentifier("action_${actionName}_new_design", "drawable", context.packageName)
        }
    }
}
