/*
 * Shows the address book as a searchable list that switches between the app's own contacts and the
 * phone's contacts, can return a picked recipient to its caller, and offers add, edit and delete
 * actions. Typing in the search box, flipping the source switch, a permission change or a result
 * from the add/edit screen each set fields on the view model and then call updateContactsToUi. The
 * view model answers through searchResult, and showSearchResult turns that into either the list or
 * one of several info states. Child screens are started with request codes that are also keys of
 * onActivityResultListeners, so each result reaches its own handler. A local broadcast and a
 * second view model keep the toolbar's unread-notifications mark current.
 */
package com.ixvizo.addressbook

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialog
import app.bottommenu.MenuItem2
import com.DrataVoApplication
import com.dratavo.R
import com.ixvizo.base.BaseToolbarActivity
import com.ixvizo.notifications.CheckUnreadNotificationsViewModelNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.Utils
import com.dratavo.mydocs.notifications.NotificationsActivity
import com.dratavo.mydocs.view.SwitchLabeled
import com.dalreza.s2s.model.data.AddressBookRecipient
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.LiveDataEventObserver as EventObserver
import com.dalreza.addressbook.model.AddressBookModel

/**
 * Acts as the contact adapter's click listener and as the bottom menu's listener, so both taps on
 * contacts and choices from the per-contact action sheet come back to this activity.
 */
class AddressBookActivityNewDesign : BaseToolbarActivity<AddressBookViewModelNewDesign>(), AddressBookContactAdapter.OnContactClickListener, BottomMenuAdapter.OnItemChosenListener {

    /**
     * Each view below is looked up on first access, so none may be touched before onCreate has put
     * the matching layout in place.
     */
    private val recViewContacts: RecyclerView by lazy{ findViewById(R.id.contactsList)}
    private val searchInput: InputNewDesign by lazy{ findViewById(R.id.searchInput)}
    private val layoutInfo: LinearLayout by lazy{ findViewById(R.id.layoutInfo)}
    private val infoImage: ImageView by lazy{ findViewById(R.id.infoImage) }
    private val infoTitle: TextView by lazy{ findViewById(R.id.infoTitle)}
    private val infoMessage: TextView by lazy{ findViewById(R.id.infoMessage)}
    private val infoButton: TextView by lazy{ findViewById(R.id.infoButton)}
    private val textViewContactsCount: TextView by lazy{ findViewById(R.id.textViewContactsCount) }
    /**
     * The lookup is typed as ViewGroup but the property is exposed as a plain View;
     * getMessageTopMargin only reads its position and height.
     */
    private val toolbarLayout: View by lazy<ViewGroup>{
        findViewById(R.id.toolbar_layout)
    }

    /**
     * Each launcher forwards its ActivityResult to the handler named here; the map below is what
     * ties them to request codes.
     */
    private val addContactLauncher = registerActivityForResult(this, this::onContactAdded)
    private val editContactLauncher = registerActivityForResult(this, this::onContactEdited)
    private val notificationsLauncher = registerActivityForResult(this, this::onNotificationsResult)
    /**
     * The keys must match the codes passed to startActivityWithListeners: 1 and 2 come from the
     * companion constants, and 78 is also used literally in onNotificationsMenuClick, so changing
     * one place without the other would cut a screen off from its handler.
     */
    private val onActivityResultListeners: Map<Int, ActivityResultLauncher<Intent>> = mapOf(
        ADD_CONTACT_REQUEST_CODE to addContactLauncher,
        EDIT_CONTACT_REQUEST_CODE to editContactLauncher,
        78 to notificationsLauncher
    )

    private lateinit var adapter: AddressBookContactAdapter
    private lateinit var checkUnreadViewModel: CheckUnreadNotificationsViewModelNewDesign
    private lateinit var notificationsUpdateBroadcastReceiver: BroadcastReceiver

    /**
     * Starts the add/edit screen in add mode. Mode 1 comes from the add button and mode 3 from the
     * action sheet's add item on a phone contact, where name, email and fax are prefilled. The
     * defaults are empty strings, and a null fax is also sent as an empty string, so the extra is
     * never null.
     */
    private fun openAddNewContactScreen(
        firstName: String = "",
        email: String = "",
        faxNumber: String? = "", mode: Int) {
        val intent = Intent(this, AddEditContactActivityNewDesign::class.java)
        intent.putExtra(MODE_KEY, mode)
        intent.putExtra(NAME_KEY, firstName)
        intent.putExtra(EMAIL_KEY, email)
        intent.putExtra(FAX_KEY, faxNumber ?: "")
        startActivityWithListeners(this, intent, ADD_CONTACT_REQUEST_CODE)
    }

    /**
     * Uses mode 2 and sends the whole recipient rather than separate fields. Its result is routed
     * to onContactEdited through EDIT_CONTACT_REQUEST_CODE.
     */
    private fun openEditContactScreen(recipient: AddressBookRecipient) {
        val intent = Intent(this, AddEditContactActivityNewDesign::class.java)
        intent.putExtra(MODE_KEY, 2)
        intent.putExtra(EDITED_RECIPIENT_KEY, recipient)
        startActivityWithListeners(this, intent, EDIT_CONTACT_REQUEST_CODE)
    }

    /**
     * Only an OK result triggers a fresh unread check; a cancelled notifications screen leaves the
     * toolbar mark unchanged.
     */
    private fun onNotificationsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            checkUnreadViewModel.checkUnreadNotifications()
        }
    }

    /**
     * The list is reloaded only when the add screen reports success, so backing out of it neither
     * shows a message nor refetches.
     */
    private fun onContactAdded(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showMessage(getString(R.string.contact_was_added))
            viewModel.updateContactsToUi()
        }
    }

    private fun onContactEdited(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showMessage(getString(R.string.contact_was_edited))
            viewModel.updateContactsToUi()
        }
    }

    /**
     * Waits for a layout pass because getMessageTopMargin reads the toolbar's position and size,
     * which are only valid after layout. The listener removes itself on its first call, so each
     * message is emitted once.
     */
    private fun showMessage(text: String) {
        // posts the message once the next layout pass has happened
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    viewModel.successMessage.value = Event(text)
                }
            })
    }

    /**
     * textOn starts as the phone string and textOff as the app name. Counts are added only while
     * there is search text and only when above zero. The current source's count is resultList.size
     * and the other source's is secondSourceListSize. Example: phone source, 3 phone matches and 5
     * app matches gives "(3)" on textOn and "(5)" on textOff. With the app source and the same
     * numbers, textOff gets "(3)" and textOn gets "(5)".
     */
    private fun updateTypeSwitchLabels(result : AddressBookSearchResult) {
        val switch: Switch = findViewById<SwitchLabeled>(R.id.addressbook_type)
        var phoneLabel = getString(R.string.app_name)
        var drataVoLabel = getString(R.string.phone)

        if(!isSearchEmpty()){
            if (viewModel.sourceIsPhone) {
                if(result.resultList.isNotEmpty()) {
                    drataVoLabel += " (${result.resultList.size})"
                }
                if(result.secondSourceListSize > 0) {
                    phoneLabel += " (${result.secondSourceListSize})"
                }
            } else {
                if (result.secondSourceListSize > 0) {
                    drataVoLabel += " (${result.secondSourceListSize})"
                }
                if (result.resultList.isNotEmpty()) {
                    phoneLabel += " (${result.resultList.size})"
                }
            }
        }
        switch.textOn = drataVoLabel
        switch.textOff = phoneLabel
        // Changing the switch's on/off text does not resize it by itself, so a new layout is
        // requested to fit the longer labels.
        switch.requestLayout()
    }

    /**
     * A null result hides both the list and the info panel, leaving a blank area. In every other
     * case exactly one of the state methods below sets which of the two is visible.
     */
    private fun showSearchResult(result: AddressBookSearchResult?) {
        if (result == null) {
            layoutInfo.visibility = View.GONE
            recViewContacts.visibility = View.GONE
            return
        }
        updateTypeSwitchLabels(result)
        findViewById<ViewGroup>(R.id.layoutActionButton).visibility = if (!viewModel.sourceIsPhone) View.VISIBLE else View.GONE
        // For phone contacts a denied permission wins over everything, even a non-empty result.
        // After that the order matters: an empty result with no search text means there are no
        // usable contacts at all, and only with search text does it mean nothing matched. For
        // example, "zz" with no hits shows the empty-search state, while a blank box with no hits
        // shows the no-contacts-with-email state.
        if (viewModel.sourceIsPhone) {
            when {
                viewModel.accessToContactsIsDenied -> {
                    showAccessDeniedState()
                }
                isSearchEmpty() && result.resultList.isEmpty() -> {
                    showNoContactsWithEmailState()
                }
                result.resultList.isEmpty() -> {
                    showEmptySearchState()
                }
                else -> {
                    showContactList(result.resultList, isSearchEmpty())
                }
            }
        } else {
            // The app's own contacts have no permission check. An empty result with a blank search
            // invites the user to add a first contact, and with search text it shows the not-found
            // state.
            when {
                isSearchEmpty() && result.resultList.isEmpty() -> {
                    showEmptyContactsState()
                }
                result.resultList.isEmpty() -> {
                    showNoContactsFoundState()
                }
                else -> {
                    showContactList(result.resultList, isSearchEmpty())
                }
            }
        }
    }

    private fun showEmptyContactsState() {
        recViewContacts.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.GONE
        infoImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.contacts_dratavo_empty)
        )
        infoTitle.text = getString(R.string.add_your_first_contact)
        infoMessage.text = getString(R.string.add_your_first_contact_info)
        infoButton.visibility = View.GONE
    }

    /**
     * The count line stays visible and reads zero, so the user still sees a "found" count next to
     * the empty-result image.
     */
    private fun showNoContactsFoundState() {
        recViewContacts.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.VISIBLE
        textViewContactsCount.text = AppUtils.fromHtmlText(getString(R.string.contacts_count_found, 0))
        infoImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.search_empty_result)
        )
        infoTitle.text = getString(R.string.addressbook_no_contacts_found)
        infoMessage.text = getString(R.string.addressbook_no_contacts_found_info)
        infoButton.visibility = View.GONE
    }

    /**
     * This is the only state that shows infoButton. That button is wired in onCreate to the
     * permission request, so its label here must stay in sync with that action.
     */
    private fun showAccessDeniedState() {
        recViewContacts.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.GONE
        infoImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.access_is_denied)
        )
        infoTitle.text = getString(R.string.addressbook_no_access_to_contacts)
        infoMessage.text = getString(R.string.addressbook_no_access_info)
        infoButton.visibility = View.VISIBLE
        infoButton.text = getString(R.string.addressbook_allow_access)
    }

    private fun showNoContactsWithEmailState() {
        recViewContacts.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.GONE
        infoImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.search_empty_result)
        )
        infoTitle.text = getString(R.string.there_is_no_contacts_with_email)
        infoMessage.text = getString(R.string.there_is_no_contacts_with_email_info)
        infoButton.visibility = View.GONE
    }

    private fun showEmptySearchState() {
        recViewContacts.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.VISIBLE
        textViewContactsCount.text = AppUtils.fromHtmlText(getString(R.string.contacts_count_found, 0))
        infoImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.search_empty_result)
        )
        infoTitle.text = getString(R.string.empty_search_title)
        infoMessage.text = getString(R.string.empty_search_message)
        infoButton.visibility = View.GONE
    }

    /**
     * With a blank search the count uses the total-contacts string; otherwise it uses the found
     * string. For example, 4 matches for "an" show the found text with 4. The whole list is
     * replaced and redrawn, so no per-item animations run.
     */
    private fun showContactList(list: List<AddressBookRecipient>, isEmptySearch: Boolean) {
        layoutInfo.visibility = View.GONE
        recViewContacts.visibility = View.VISIBLE
        textViewContactsCount.visibility = View.VISIBLE
        textViewContactsCount.text = AppUtils.fromHtmlText(if(isEmptySearch) {
            getString(R.string.contacts_count, list.size)
        } else {
            getString(R.string.contacts_count_found, list.size)
        })
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    private fun onAddContactClick(view: View) {
        openAddNewContactScreen(mode = 1)
    }

    /**
     * Runs the exit slide for every finish, including the one in onRecipientSelected after a
     * recipient is picked.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.new_design_no_animation,
            R.anim.new_design_exit_to_right
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_addressbook_contacts_new_design
    }

    override fun getMenuResId(): Int {
        return R.menu.single_notification_menu_new_design
    }

    override fun getMenuItemListener(): Toolbar.OnMenuItemClickListener {
        // Every toolbar menu item is sent to the notifications handler without checking which item
        // was tapped, which works because the menu resource holds the notification action.
        return Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            onNotificationsMenuClick(item)
        }
    }

    /**
     * Request code 78 must stay equal to the notifications key in onActivityResultListeners.
     */
    private fun onNotificationsMenuClick(item: MenuItem?): Boolean {
        val intent = NotificationsActivity.createIntent(this)
        startActivityWithListeners(this, intent, 78)
        return false
    }

    /**
     * Supplies the model the base class uses for the view model, built with the application-wide
     * API helper.
     */
    override fun getModel(): Any {
        return AddressBookModel(this, DrataVoApplication.appComponent.apiHelper)
    }

    override fun getNavigationIconResId(): Int {
        return R.drawable.back_button_white_new_design
    }

    override fun getNavigationListener(): (v: View) -> Unit = {
        finish()
        overridePendingTransition(
            R.anim.new_design_no_animation,
            R.anim.new_design_exit_to_right
        )
    }

    /**
     * Hands the chosen contact back to whoever started this screen, both as separate email and
     * name extras and as the whole serialized recipient under RECIPIENT_KEY, then closes.
     */
    override fun onRecipientSelected(recipient: AddressBookRecipient) {
        val intent = Intent()
        intent.putExtra(RECIPIENT_EMAIL_KEY, recipient.email)
        intent.putExtra(RECIPIENT_NAME_KEY, recipient.contactName)
        intent.putExtra(RECIPIENT_KEY, recipient)
        setResult(Activity.RESULT_OK, intent);
        finish()
    }

    /**
     * Phone contacts only get an action to copy them into the app's contacts; the app's own
     * contacts get edit and delete. The recipient travels inside the dialog's args so onItemChosen
     * can read it back without keeping any state here.
     */
    override fun onRecipientChosen(recipient: AddressBookRecipient) {
        val builder: BottomMenuDialog.Builder
        val args =  Bundle()
        if (viewModel.sourceIsPhone) {
            builder = BottomMenuDialog.create(supportFragmentManager)
                .setTitle(recipient.contactName)
                .setItems(listOf(
                    ActionMenuItem(getString(R.string.add_to_drataVo_contacts), R.drawable.new_design_ic_user_add, ADD_TO_DRATAVO_ITEM_ID)))
        } else {
            builder = BottomMenuDialog.create(supportFragmentManager)
                .setTitle(recipient.contactName)
                .setItems(listOf(
                    ActionMenuItem(getString(R.string.address_book_edit_contact), R.drawable.new_design_ic_edit_document, EDIT_CONTACT_ITEM_ID),
                    ActionMenuItem(getString(R.string.address_book_delete_from_dratavo), R.drawable.new_design_ic_delete, DELETE_CONTACT_ITEM_ID)))
        }
        args.putSerializable(RECIPIENT_KEY, recipient)
        builder.setArgs(args).build().show()
    }

    /**
     * Expects args to be the Bundle built in onRecipientChosen; the cast to AddressBookRecipient
     * has no null branch. The ids match the companion constants, and any other id is ignored.
     */
    override fun onItemChosen(item: MenuItem2, args: Bundle?, source: Int) {
        val recipient = args?.getSerializable(RECIPIENT_KEY) as AddressBookRecipient
        when((item as ActionMenuItem).id) {
            ADD_TO_DRATAVO_ITEM_ID -> {
                openAddNewContactScreen(firstName = recipient.contactName, email = recipient.email, faxNumber = recipient.fax, mode = 3)
            }
            EDIT_CONTACT_ITEM_ID -> {
                openEditContactScreen(recipient)
            }
            DELETE_CONTACT_ITEM_ID -> {
                // The deletion result comes back through contactWasDeleted, which onCreate
                // observes to show a message and reload the list.
                viewModel.deleteContactFromContactList(recipient)
            }
            else -> {}
        }
    }

    override fun getOnActivityResultListeners(): Map<Int, ActivityResultLauncher<Intent>> {
        return onActivityResultListeners
    }

    override fun getTitleResId(): Int = R.string.s2s_address_book

    /**
     * Places messages just below the toolbar: its y position plus its height. For example, y 24
     * and height 56 give 80.
     */
    override fun getMessageTopMargin(): Int {
        return toolbarLayout.y.toInt() + toolbarLayout.height
    }

    /**
     * After the base handling, the app settings screen for this package opens only when the
     * dialog's source is 117.
     */
    override fun onClickPositive(params: Any?, source: Int) {
        super.onClickPositive(params, source)
        if (source == 117) {
            startActivity(Utils.getSettingsIntent(packageName))
        }
    }

    /**
     * The SELECT_MODE extra defaults to true when it is missing. In that mode the theme has to be
     * set before super.onCreate, because a theme applied after the views are created would not
     * affect them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val select_mode = intent.getBooleanExtra("SELECT_MODE", true)
        if (select_mode) {
            setTheme(R.style.LoginActivityNewDesign)
        }
        super.onCreate(savedInstanceState)
        // In select mode the whole screen is replaced with its own layout. Otherwise the search
        // bar and the action buttons are inflated into containers of the base layout, and the
        // bottom container is made visible.
        if (select_mode) {
            setContentView(R.layout.activity_addressbook_new_design)
        } else {
            findViewById<ViewGroup>(R.id.coordinatorLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFF_newDesign))
            val toAddTop = findViewById<ViewGroup>(R.id.topLayout)
            toAddTop.addView(LayoutInflater.from(this).inflate(R.layout.activity_addressbook_search_new_design, toAddTop, false))
            val toAddBottom = findViewById<ViewGroup>(R.id.bottom_actions_container)
            toAddBottom.addView(LayoutInflater.from(this).inflate(R.layout.activity_addressbook_actions_new_design, toAddBottom, false))
            toAddBottom.visibility = View.VISIBLE
        }
        findViewById<SwitchLabeled>(R.id.addressbook_type).setThumbWidth(this, 16)
        overridePendingTransition(
            R.anim.new_design_enter_from_right,
            R.anim.new_design_no_animation
        )
        // The permission flag and selectMode are written only on a first start, so a recreated
        // activity does not overwrite them here before initViewModel gets the saved state.
        if(savedInstanceState==null){
            viewModel.accessToContactsIsDenied = isContactsPermissionDenied()
            viewModel.selectMode = select_mode
        }
        viewModel.initViewModel(savedInstanceState)
        // The adapter reads selectMode, so it has to be built after the lines that set it.
        adapter = AddressBookContactAdapter(emptyList(), viewModel.selectMode, this )
        recViewContacts.layoutManager = LinearLayoutManager(this)
        recViewContacts.adapter = adapter
        subscribeToLifecycle(viewModel.searchResult, this::onSearchResultChanged)
        infoButton.setOnClickListener(this::onAllowContactsAccessClick)
        // Wrapping the value in an event means each deletion is handled once: one message and one
        // reload, even after the observer is attached again.
        subscribeToLifecycle(viewModel.contactWasDeleted, EventObserver { deleted: Boolean ->
            if (deleted) {
                showMessage(getString(R.string.contact_was_deleted))
                viewModel.updateContactsToUi()
            }
        })
        // The back action is attached to a different component in each layout. Either way it only
        // finishes, and finish plays the exit animation.
        if(select_mode){
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
                this::onNavigationBackClick)
        }
        else{
            toolbarController.setNavigationClickListener(this::onBackClick)
        }
        findViewById<Button>(R.id.buttonAddNewContact).setOnClickListener(::onAddContactClick)
        findViewById<SwitchLabeled>(R.id.addressbook_type).setOnCheckedChangeListener(::onSourceTypeChanged)

        searchInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }

            // Every edit, including clearing the box, stores the full current text and refetches
            // at once; there is no delay between keystrokes. isSearchEmpty reads the same
            // EditText, so the state selection agrees with what was searched.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.searchString = searchInput.editText.text.toString()
                viewModel.updateContactsToUi()
            }

            override fun afterTextChanged(s: Editable?) {
                //nothing
            }
        })

        // This second view model is kept in this activity's store, separate from the address book
        // one, and it feeds only the toolbar's unread mark.
        checkUnreadViewModel = CheckUnreadNotificationsViewModelNewDesign.create(
            this.viewModelStore,
            this,
            savedInstanceState
        )
        checkUnreadViewModel.checkUnreadNotifications()
        subscribeToLifecycle(checkUnreadViewModel.hasUnreadNotifications, this::onUnreadNotificationsChanged)

        // Any broadcast with the notifications action re-runs the unread check with the arguments
        // true and 2.
        notificationsUpdateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkUnreadViewModel.checkUnreadNotifications(
                    true,
                    2
                )
            }
        }

        // The receiver is registered on the application context and must be unregistered with that
        // same instance in onDestroy, or it would outlive the activity.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            notificationsUpdateBroadcastReceiver,
            IntentFilter("com.dratavo.notifications")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(notificationsUpdateBroadcastReceiver)
    }

    private fun onNavigationBackClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The checked state means the phone source. The add-contact area is hidden for phone contacts,
     * matching the rule in showSearchResult, and the list is refetched for the new source.
     */
    private fun onSourceTypeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        findViewById<ViewGroup>(R.id.layoutActionButton).visibility = if (isChecked) View.GONE else View.VISIBLE
        //drataVo contacts = false
        viewModel.sourceIsPhone = isChecked
        viewModel.updateContactsToUi()
    }

    private fun onUnreadNotificationsChanged(hasUnreadNotifications: Boolean) {
        toolbarController.setNotificationsUnread(hasUnreadNotifications)
    }

    private fun onSearchResultChanged(searchResult: AddressBookSearchResult?) {
        showSearchResult(searchResult)
    }

    private fun isSearchEmpty() = searchInput.editText.text.toString().isEmpty()

    /**
     * Only an explicit PERMISSION_DENIED counts as denied; a granted permission returns false.
     */
    private fun isContactsPermissionDenied() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_DENIED

    /**
     * Checking the permission again on every resume picks up a change made in system settings, for
     * example after the settings dialog opened from onClickPositive, and redraws the matching
     * state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.accessToContactsIsDenied = isContactsPermissionDenied()
        viewModel.updateContactsToUi()
    }

    /**
     * The second callback clears the denied flag and reloads, so the access-denied state goes away
     * without waiting for onResume. The third callback offers the settings dialog instead of
     * asking again.
     */
    private fun onAllowContactsAccessClick(view: View) {
        requestPermission(
            arrayOf(Manifest.permission.READ_CONTACTS),
            {},
            {
                viewModel.accessToContactsIsDenied = false
                viewModel.updateContactsToUi()
            },
            {
                showGoToSettingsDialog(getString(R.string.contacts_permission))
            }
        )
    }
    /**
     * MODE_KEY, NAME_KEY, EMAIL_KEY, FAX_KEY and EDITED_RECIPIENT_KEY are the extras sent to the
     * add/edit screen. The request codes are keys of onActivityResultListeners, and the item ids
     * only need to differ from one another within the action sheet.
     */
    companion object {
        const val MODE_KEY = "MODE"

        const val NAME_KEY = "NAME"

        const val EMAIL_KEY = "EMAIL"

        const val EDITED_RECIPIENT_KEY = "EDITED_RECIPIENT"

        const val FAX_KEY = "FAX"

        const val ADD_CONTACT_REQUEST_CODE = 1

        const val EDIT_CONTACT_REQUEST_CODE = 2

        private const val ADD_TO_DRATAVO_ITEM_ID = 1

        private const val EDIT_CONTACT_ITEM_ID = 2

        private const val DELETE_CONTACT_ITEM_ID = 3

        /**
         * These three keys label the extras in the result that onRecipientSelected returns to the
         * caller; RECIPIENT_KEY also carries the recipient through the action sheet's args.
         */
        const val RECIPIENT_EMAIL_KEY = "RECIPIENT_EMAIL_KEY"
        const val RECIPIENT_NAME_KEY = "RECIPIENT_NAME_KEY"
        const val RECIPIENT_KEY = "RECIPIENT_KEY"
    }
}
