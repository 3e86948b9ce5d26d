/*
 * Shows a list of grant-access options passed in as fragment arguments and lets the user pick one
 * and apply it. newInstance packs the current option name and the option list into a Bundle.
 * onViewCreated reads them back and builds a single-choice list with the current option
 * preselected. The confirm button is enabled only when the selection differs from that option. On
 * confirm, the chosen option's key goes to the view model, and the screen navigates back when
 * applyButtonLiveData emits.
 */
package com.ixvizo.my_account.fragments.change_security_settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DrataVoApplication
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.my_account.AccountRepository
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.dratavo.R
import com.dalreza.my_account.model.data.GrantAccess
import com.ixvizo.utils.SelectableItemAdapterNewDesign
import com.ixvizo.utils.SelectableItemAdapterNewDesign.SelectableItem
import java.util.Locale

class MyAccountChangeGrantAccessFragmentNewDesign :
    BaseViewModelFragment<MyAccountChangeGrantAccessViewModelNewDesign>() {

    companion object {
        private const val CURRENT_ITEM_KEY = "CURRENT_ITEM_KEY"
        private const val ITEMS_KEY = "ITEMS_KEY"

        fun newInstance(
            currentItem: String,
            items: List<GrantAccess>
        ): Fragment {
            val fragment = MyAccountChangeGrantAccessFragmentNewDesign()
            val args = Bundle()
            args.putString(CURRENT_ITEM_KEY, currentItem)
            args.putParcelableArrayList(ITEMS_KEY, ArrayList(items))
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * Each call builds a new AccountRepository from the application component's API helper and
     * user preferences.
     */
    override fun getModel(): AccountRepository {
        val apiHelper = DrataVoApplication.appComponent.apiHelper
        val storage = DrataVoApplication.appComponent.userPreferences
        return AccountRepository(
            apiHelper,
            storage
        )
    }

    override fun isViewModelShared(): Boolean = false

    override fun layoutId(): Int = R.layout.fragment_change_grant_access_new_design

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ToolbarNewDesign>(R.id.toolbar)
            .setNavigationOnClickListener { requireActivity().onBackPressed() }
        val applyButton = view.findViewById<Button>(R.id.confirm_button)
        val currentItem = requireArguments().getString(CURRENT_ITEM_KEY)
        val items = requireArguments().getParcelableArrayList<GrantAccess>(ITEMS_KEY) as List<GrantAccess>
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        // This is -1 when no option name matches currentItem ignoring case, in which case nothing
        // is preselected.
        val selectedPosition = items.indexOfFirst { it.name.equals(currentItem, ignoreCase = true) }
        val selectableItems = items.map {
            // Upper-cases the first character for display, so "family" shows as "Family".
            SelectableItem(it.name.replaceFirst(it.name[0], it.name[0].uppercaseChar()))
        }
        // If the recycler already has an adapter, the method returns here and skips all the setup
        // below, including the click listener.
        recycler.adapter?.let { return }
        val selectedItem = if (selectedPosition != -1) selectableItems[selectedPosition] else null
        // The change callback compares its value with the initial selectedPosition, so choosing
        // the original item disables the button again.
        recycler.adapter = SelectableItemAdapterNewDesign(
            selectableItems,
            selectedItem,
            { applyButton.isEnabled = it != selectedPosition },
            ContextCompat.getColor(recycler.context, R.color.dratavo_main_color_new_design)
        )
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.doOnPreDraw { recycler.scrollToPosition(selectedPosition) }

        subscribeToLifecycle(viewModel.applyButtonLiveData) {
            requireActivity().onBackPressed()
        }

        applyButton.setOnClickListener {
            // Lowercases the selected label with the default locale and compares it with each raw
            // name. This reverses the display capitalisation only for names that are otherwise
            // lowercase, and first throws NoSuchElementException when nothing matches.
            val firstLine = items.first {
                (recycler.adapter as SelectableItemAdapterNewDesign).selectedItem?.firstLine?.lowercase(
                    Locale.getDefault()
                ) == it.name
            }.key
            // The key is parsed as an int, so a non-numeric key throws NumberFormatException.
            viewModel.setGrantAccess(Integer.parseInt(firstLine))
        }
        // Starts disabled until the user picks an option other than the current one.
        applyButton.isEnabled = false
    }
}
