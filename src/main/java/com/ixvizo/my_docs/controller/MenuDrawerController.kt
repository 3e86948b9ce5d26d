/*
 * Sets up the side menu drawer of a `FragmentActivity` once, at construction. It restyles the
 * logout row, sends item clicks to screens or actions, and makes the privacy and terms texts open
 * web links. Click handlers reach the activity through a weak reference, while the drawer view and
 * the dp conversion use the activity passed in. Logout first asks `connectionListener`: a true
 * result shows a connection-lost snackbar, and a false result opens a confirmation dialog.
 * `switchMenu` only forwards to the drawer, so callers open or close the menu through it.
 */
package com.ixvizo.my_docs.controller

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.menu.AnimatedMenu
import com.ixvizo.menu.item_customizer.AnimatedMenuAdapterItemCustomizer
import com.ixvizo.menu.menu_list.AnimatedMenuItemClickListener
import com.ixvizo.menu.menu_list.AnimatedMenuItemsAdapter
import com.ixvizo.ui_elements.SnackBarNewDesign
import com.dratavo.R
import com.dratavo.mydocs.activity.ActionLauncherMD
import com.dratavo.mydocs.activity.AuditTrailActivity
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity
import com.dratavo.mydocs.settings.SettingsActivity
import com.dalreza.addressbook.AddressBookActivity
import com.dalreza.my_account.activity.MyAccountActivity
import com.dalreza.other_apps.OtherAppsActivity
import com.utils.ActionsDialogFactory
import java.lang.ref.WeakReference

class MenuDrawerController(
    val activity: FragmentActivity,
    val connectionListener: () -> Boolean
) {
    /**
     * Click callbacks read the activity from this reference, so `get()` returns null once the
     * activity has been collected.
     */
    private val contextReference = WeakReference(activity)
    /**
     * Looked up once in the constructor, so the activity's content view must already hold
     * `R.id.menu_drawer`.
     */
    private val menuDrawer = activity.findViewById<AnimatedMenu>(R.id.menu_drawer)

    init {
        menuDrawer.customizeItem(
            R.id.logout,
            object : AnimatedMenuAdapterItemCustomizer() {
                override fun customize(holder: AnimatedMenuItemsAdapter.AnimatedMenuItemViewHolder) {
                    // Values are in dp and converted to pixels: 18dp left and 46dp top padding,
                    // with zero right and bottom padding.
                    holder.itemView.setPadding(convertToPx(18f), convertToPx(46f), 0, 0)

                    holder.icon.layoutParams.width = convertToPx(16f)
                    holder.icon.layoutParams.height = convertToPx(16f)

                    holder.title.setTypeface(null, Typeface.NORMAL)
                    // Fixes the logout title at a 14sp normal-weight face, whatever style the
                    // other rows use.
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            })

        menuDrawer.setMenuItemClickListener(object : AnimatedMenuItemClickListener() {
            override fun onMenuItemClick(id: Int) {
                when (id) {
                    // Some branches pass the possibly null reference straight to the start
                    // helpers, while others guard with `?.` before `startActivity`.
                    R.id.my_account ->
                        MyAccountActivity.start(contextReference.get())
                    R.id.help -> {
                        contextReference.get()?.startActivity(
                            OnboardingActivity.createIntent(contextReference.get())
                        )
                    }
                    R.id.support ->
                        ActionLauncherMD.openSupportPage(contextReference.get() as FragmentActivity)
                    R.id.audit_trail ->
                        AuditTrailActivity.start(contextReference.get())
                    R.id.settings -> {
                        contextReference.get()?.startActivity(
                            SettingsActivity.createIntent(contextReference.get())
                        )
                    }
                    R.id.pricing ->
                        (contextReference.get() as ActivityBaseNewDesign<*>).launchPayment()
                    R.id.address_book -> {
                        contextReference.get()?.startActivity(
                            AddressBookActivity.getIntent(contextReference.get(), false)
                        )
                    }
                    R.id.other_apps ->
                        OtherAppsActivity.start(contextReference.get())
                    R.id.logout -> {
                        // A true result counts as a lost connection: it shows a long error
                        // snackbar (with an empty message if the string can't be read) and returns
                        // without opening the dialog.
                        if (connectionListener.invoke()) {
                            SnackBarNewDesign.showError(
                                contextReference.get()!!,
                                null,
                                contextReference.get()?.getString(R.string.connection_lost_dialog_message)
                                    ?: "",
                                Snackbar.LENGTH_LONG
                            )
                            return
                        }

                        // The dialog is built with the drawer view's context, while its strings
                        // and fragment manager come from the weakly held activity.
                        logoutDialog(menuDrawer.context)
                    }
                }
            }
        })

        val privacyPolicyString = menuDrawer.findViewById<TextView>(R.id.privacy_policy)
        // The link movement method makes the link spans respond to taps; `addLinks` turns web URLs
        // in the current text into those spans.
        privacyPolicyString.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicyString.linksClickable = true
        privacyPolicyString.autoLinkMask = Linkify.WEB_URLS
        Linkify.addLinks(privacyPolicyString, Linkify.WEB_URLS)

        val termsOfConditionString = menuDrawer.findViewById<TextView>(R.id.terms_of_conditions)
        termsOfConditionString.movementMethod = LinkMovementMethod.getInstance()
        termsOfConditionString.linksClickable = true
        termsOfConditionString.autoLinkMask = Linkify.WEB_URLS
        Linkify.addLinks(termsOfConditionString, Linkify.WEB_URLS)
    }

    private fun logoutDialog(context: Context) {
        // Each string argument is null if the activity has already been collected.
        val dialog = ActionsDialogFactory.getDialog(
            context,
            13,
            contextReference.get()?.getString(R.string.logout_dialog_title_new_design),
            contextReference.get()?.getString(R.string.logout_dialog_message_new_design),
            contextReference.get()?.getString(R.string.logout_dialog_title_new_design)
        )
        // Needs the activity to still be alive; the `!!` throws if the reference was cleared.
        dialog.show(contextReference.get()!!.supportFragmentManager, "logout")
    }

    fun switchMenu() {
        menuDrawer.switchMenu()
    }

    /**
     * Scales by the screen density and truncates the result: 16dp at density 2.0 gives 32px, and
     * 18dp at density 1.5 gives 27px.
     */
    fun convertToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            activity.resources.displayMetrics
        ).toInt()
    }
}
