/*
 * Wires up the side menu drawer of the host activity: it restyles the logout row, sends item
 * clicks to screens or dialogs, and makes web links tappable in two legal-text views. All setup
 * runs in init, so the activity must already hold a view with id menu_drawer when the controller
 * is built. Clicks read the activity through a weak reference at click time. Logout first asks
 * connectionListener: true shows a connection-lost message, false shows the logout dialog. dpToPx
 * sizes the logout row from the activity's display metrics, and refreshMenu passes through to the
 * drawer.
 */
package docs.toolbar

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.DialogFactory
import app.dialog2.startActivityWithListeners
import binding.AbstractViewHolderBinder
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.menu.AnimatedMenu
import com.ixvizo.my_account.MyAccountActivityNewDesign
import com.dratavo.R
import com.dratavo.mydocs.activity.ActionLauncherMD
import com.dratavo.mydocs.activity.AuditTrailActivity
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity
import com.dalreza.addressbook.AddressBookActivity
import com.dalreza.other_apps.OtherAppsActivity
import torvalin.DialogUtils
import java.lang.ref.WeakReference
import ui.menu.OnItemClickListener
import ui.menu.ToolMenuAdapter.MenuViewHolder

class DrawerMenuController(
    private val activity: FragmentActivity,
    val connectionListener: () -> Boolean
) {

    /**
     * Read at click time; the help and address book branches return early when it has been
     * cleared, while the other branches use or cast the value directly.
     */
    private val contextReference: WeakReference<FragmentActivity> = WeakReference(activity)
    private val menuDrawer: AnimatedMenu

    init {
        // Needs the activity's content view to be set before the controller is built, because
        // findViewById looks it up here.
        menuDrawer = activity.findViewById(R.id.menu_drawer)

        // Applies only to the logout row. Sizes are given in dp, so a 46dp top padding becomes
        // 92px at density 2.0.
        menuDrawer.setItemBinder(R.id.logout,
                object : AbstractViewHolderBinder<MenuViewHolder>() {
                    override fun bind(holder: MenuViewHolder) {
                        holder.itemView.setPadding(dpToPx(18f), dpToPx(46f), 0, 0)
                        holder.iconView.layoutParams.width = dpToPx(16f)
                        holder.iconView.layoutParams.height = dpToPx(16f)
                        // A null typeface with NORMAL style gives the default typeface at normal
                        // weight, overriding any bold style the row had.
                        holder.titleView.setTypeface(null, Typeface.NORMAL)
                        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                })

        menuDrawer.setMenuItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(resId: Int) {
                // Ids not listed here fall through and do nothing.
                when (resId) {
                    // The activity is cast to ActivityBaseNewDesign and started with request code
                    // 135 for the account screen.
                    R.id.my_account -> {
                        (contextReference.get() as ActivityBaseNewDesign<*>).startActivityWithListeners(
                            Intent(contextReference.get(), MyAccountActivityNewDesign::class.java), 135)
                    }
                    R.id.help -> {
                        // Leaves onItemClicked with no action when the activity has been released.
                        val appCompatActivity = contextReference.get() ?: return
                        val helpIntent = OnboardingActivity.createIntent(contextReference.get())
                        appCompatActivity.startActivity(helpIntent)
                    }
                    R.id.other_apps -> {
                        OtherAppsActivity.start(contextReference.get())
                    }
                    R.id.settings -> {
                        (contextReference.get() as ActivityBaseNewDesign<*>).launchSettings()
                    }
                    R.id.logout -> {
                        // A true result shows the connection-lost message instead of logging out;
                        // if the string lookup yields null, an empty message is passed.
                        if (connectionListener.invoke()) {
                            DialogUtils.showMessageDialog(contextReference.get()!!, null,
                                contextReference.get()?.getString(R.string.connection_lost_dialog_message)
                                    ?: "", 0)
                        } else {
                            // The dialog is built with the drawer view's context but shown through
                            // the activity's fragment manager.
                            showLogoutDialog(menuDrawer.context)
                        }
                    }

                    R.id.support -> {
                        ActionLauncherMD.openSupportPage(contextReference.get() as FragmentActivity)
                    }
                    R.id.address_book -> {
                        val appCompatActivity = contextReference.get() ?: return
                        val addressBookIntent = AddressBookActivity.newIntentWithSelectMode(contextReference.get(), false)
                        appCompatActivity.startActivity(addressBookIntent)
                    }
                    R.id.audit_trail -> {
                        AuditTrailActivity.start(contextReference.get())
                    }
                    R.id.pricing -> {
                        (contextReference.get() as ActivityBaseNewDesign<*>).launchPayment()
                    }
                }
            }
        })

        menuDrawer.also {
            val privacyPolicyView = it.findViewById<TextView>(R.id.privacy_policy)
            privacyPolicyView.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicyView.setLinksClickable(true)
            // The web-URL mask plus addLinks turn URLs in the text into link spans, and
            // LinkMovementMethod makes those spans respond to taps.
            privacyPolicyView.setAutoLinkMask(Linkify.WEB_URLS)
            Linkify.addLinks(privacyPolicyView, Linkify.WEB_URLS)

            val termsOfConditionsView = it.findViewById<TextView>(R.id.terms_of_conditions)
            termsOfConditionsView.movementMethod = LinkMovementMethod.getInstance()
            termsOfConditionsView.setLinksClickable(true)
            termsOfConditionsView.setAutoLinkMask(Linkify.WEB_URLS)
            Linkify.addLinks(termsOfConditionsView, Linkify.WEB_URLS)
        }
    }

    /**
     * Builds the confirmation through DialogFactory with the strings read from the weakly held
     * activity, then shows it under the fragment tag "logout".
     */
    private fun showLogoutDialog(context: Context) {
        val dialog = DialogFactory.createSimpleDialog(
            context, 13,
            contextReference.get()?.getString(R.string.logout_dialog_title_new_design),
            contextReference.get()?.getString(R.string.logout_dialog_message_new_design),
            contextReference.get()?.getString(R.string.logout_dialog_title_new_design)
        )
        dialog.show(contextReference.get()!!.supportFragmentManager, "logout")
    }


    /**
     * applyDimension multiplies by density and toInt drops the fraction: 16dp at density 3.0 gives
     * 48, and 18dp at 1.5 gives 27.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, activity.resources.displayMetrics
        ).toInt()
    }

    fun refreshMenu() {
        menuDrawer.refresh();
    }

}
