/*
 * Watches the docs list adapter and picks which onboarding hint to show once the list has items
 * but none of type DocsAdapterType. attach must run first: it finds the recycler view, creates the
 * three hints, runs a first check and registers this observer on the adapter. Each onChanged waits
 * for the next layout pass of the list before checking, so the hints work against views that are
 * laid out. A pending guest tutorial shows the folder hint first. Otherwise the general hint runs,
 * then the multiselect hint when selection is enabled, after which the observer unregisters
 * itself.
 */
package docs.toolbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.hints.MultiselectHint
import app.hints.MyDocsFolderHint
import app.hints.MyDocsHintNewDesign
import app.mydocs.ui.MultiSelectAdapter
import app.prefs.UserPreferences
import com.DrataVoApplication
import com.ixvizo.my_account.MyAccountNavigator
import com.ixvizo.my_docs.MyDocsActivityNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.dratavo.R

class MyDocsHintObserver : RecyclerView.AdapterDataObserver() {

    /**
     * Set in attach; reading it before then throws, and only isHintShowing checks for that.
     */
    private lateinit var recyclerList: RecyclerView

    private lateinit var myDocsHint: MyDocsHintNewDesign

    private lateinit var multiselectHint: MultiselectHint

    private lateinit var folderHint: MyDocsFolderHint

    /**
     * Null until attach; after that it re-enables clicks in the account navigator after each check
     * that passes the guard.
     */
    private var enableClick: (() -> Unit)?= null

    private fun shouldShowHints(): Boolean {
        // A null adapter counts as zero items, so no hints show. For example, 3 items with none of
        // type DocsAdapterType gives true.
        return (recyclerList.adapter?.itemCount ?: 0) > 0 && !hasMyDocsItem()
    }

    private fun hasMyDocsItem() = (recyclerList.adapter as MultiSelectAdapter)
            .visibleItems.any { it is DocsAdapterType }

    private fun updateHints() {
        // Returning here also skips enableClick.
        if (!shouldShowHints()) return

        val context = DrataVoApplication.getAppContext()
        val userPrefs = UserPreferences.getInstance(context)

        if (!folderHint.wasShownBefore() && userPrefs.isGuestUserTutorialPending()) {
            folderHint.show()
            // Clearing the guest flag keeps this branch from being taken again on later checks.
            userPrefs.setShouldShowGuestUserTutorial(false)
        } else if (userPrefs.shouldShowMyDocsTutorial()) {
            if (!myDocsHint.wasShownBefore() && !myDocsHint.isShown()) {
                myDocsHint.show()
            } else myDocsHint.onFinished()
            if ((recyclerList.adapter as MultiSelectAdapter).selectionMode == AvailabilityState.Enabled) {
                if (!multiselectHint.wasShownBefore() && !multiselectHint.isShown()) {
                    multiselectHint.show()
                    // The multiselect hint is the last one, so adapter changes need no more tracking
                    runCatching {
                        recyclerList.adapter?.unregisterAdapterDataObserver(this)
                    }
                } else multiselectHint.onFinished()
            }
        }
        // Runs whichever branch was taken, even when no hint was shown.
        enableClick?.invoke()
    }

    fun hideHints() {
        if (myDocsHint.isShown()) myDocsHint.hide()
        if (multiselectHint.isShown()) multiselectHint.hide()
        if (folderHint.isShown()) folderHint.hide()
    }

    fun isHintShowing(): Boolean {
        // The isInitialized checks let this be called before attach; it then returns false.
        return when {
            ::myDocsHint.isInitialized && myDocsHint.isShown() -> true
            ::multiselectHint.isInitialized && multiselectHint.isShown() -> true
            ::folderHint.isInitialized && folderHint.isShown() -> true
            else -> false
        }
    }

    fun attach(activity: FragmentActivity, onSkipped: () -> Unit, onFinished: () -> Unit) {
        recyclerList = activity.findViewById(R.id.docs_recycler_view)
        myDocsHint = MyDocsHintNewDesign(activity, onFinished, onSkipped)
        multiselectHint = MultiselectHint(activity, recyclerList)
        folderHint = MyDocsFolderHint(activity)

        if (!hasMyDocsItem()) {
            updateHints()
        }

        // runCatching absorbs any exception from registering; with a null adapter nothing is
        // registered.
        runCatching {
            recyclerList.adapter?.registerAdapterDataObserver(this)
        }

        // Assigned after the first updateHints call, so that first check does not invoke it.
        enableClick = {
            MyAccountNavigator.enableClick(activity as MyDocsActivityNewDesign)
        }
    }

    override fun onChanged() {
        // The listener removes itself after its first call, so each onChanged triggers one
        // updateHints on the next layout. Several changes before a layout queue several listeners.
        recyclerList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                updateHints()
            }

        })
    }
}
