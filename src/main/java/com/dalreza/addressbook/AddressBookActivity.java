/*
 * Hosts a two-page contact picker made of a swipeable pager of contact lists, a toggle that
 * switches between the first and second page, a pull-to-refresh control and a sort popup. An
 * AddressBookPresenter is attached in onCreate and detached in onDestroy. It loads and re-sorts
 * the data, while the page fragments reached through tabsController receive the refreshes.
 * AddressBookSearchController restores the search state from the saved Bundle, and that state
 * decides whether onCreate starts a normal load or asks the current page for contacts permission.
 * A chosen recipient goes back to the caller as RESULT_OK with email and name extras.
 */
package com.dalreza.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import addressbook.AddressBookPagerController;
import addressbook.AddressBookScreen;
import addressbook.AddressBookSearchController;

import com.ixvizo.addressbook.AddressBookActivityNewDesign;
import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityAddressbookBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.addressbook.fragment.IContactsFragment;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import contacts.ContactsListener;

import id.SortOrders;

import sort.SortPopup;

public class AddressBookActivity extends MyDocsBaseActivity implements AddressBookView, AddressBookScreen, IContactsFragmentRoot {

    /**
     * Search state: built in onCreate from the saved Bundle, written back in onSaveInstanceState
     * and released in onDestroy.
     */
    private AddressBookSearchController recipientState;
    private ActivityAddressbookBinding binding;
    /**
     * Wraps the pager, and getPresenter and getCurrentFragment read the visible page through it.
     * Its page listener is registered in onRecipientRemoved and unregistered in onDestroy.
     */
    private AddressBookPagerController tabsController;

    private AddressBookPresenter presenter;

    private SortPopup sortMenu;
    /**
     * The four entries built by initSortOptions, handed unchanged to the popup on every show.
     */
    private SortOrders.SortOrder[] sortOptions;
    /**
     * Whether the sort popup was open when state was saved. It is read and cleared on the next
     * onResume.
     */
    private boolean sortShowing;

    /**
     * Defaults select mode to true. The getIntent overloads route here or to
     * newIntentWithSelectMode.
     */
    public static Intent newIntent(Context context) {
        return newIntentWithSelectMode(context, Boolean.TRUE);
    }

    public static Intent getIntent(Context context) {
        return newIntent(context);
    }

    public static Intent getIntent(Context context, boolean selectMode) {
        return newIntentWithSelectMode(context, selectMode);
    }

    /**
     * Chooses AddressBookActivityNewDesign when AppUtils.hasNewDesign says so, otherwise this
     * class. Select mode goes under "SELECT_MODE" as a boxed Boolean, so a null argument stores a
     * null extra.
     */
    public static Intent newIntentWithSelectMode(Context context, Boolean selectMode) {
        boolean hasNewDesign = AppUtils.hasNewDesign(context);
        Class<?> clazz = hasNewDesign ? AddressBookActivityNewDesign.class : AddressBookActivity.class;
        Intent intent = AppUtils.createActivityIntent(context, clazz);
        intent.putExtra("SELECT_MODE", selectMode);
        return intent;
    }

    /**
     * Key and field are the same string in each option and the direction is null. The labels need
     * string resources, which is why this runs from onCreate.
     */
    private void initSortOptions() {
        sortOptions = new SortOrders.SortOrder[4];
        sortOptions[0] = new SortOrders.SortOrder(
                "email_az",
                getString(R.string.email_a_z),
                "email_az",
                null
        );
        sortOptions[1] = new SortOrders.SortOrder(
                "email_za",
                getString(R.string.email_z_a),
                "email_za",
                null
        );
        sortOptions[2] = new SortOrders.SortOrder(
                "name_az",
                getString(R.string.name_a_z),
                "name_az",
                null
        );
        sortOptions[3] = new SortOrders.SortOrder(
                "name_za",
                getString(R.string.name_z_a),
                "name_za",
                null
        );
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Checked shows the second page and turns pull-to-refresh off; unchecked turns it back on and
     * returns to the first page. Because CompoundButton.setChecked fires this listener when the
     * state changes, onTabSelected and clearSelection also drive it.
     */
    private void onSortToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            tabsController.selectSecondTab();
            binding.refresh.setEnabled(false);
        } else {
            binding.refresh.setEnabled(true);
            tabsController.selectFirstTab();
        }
    }

    private void onSortClicked(View v) {
        showSortMenu();
    }

    /**
     * The tablet and phone handlers do the same work: close the popup, then copy key, label, field
     * and direction into a SortListBuilder.SortOrder for the presenter.
     */
    private void onSortOptionSelectedTablet(SortOrders.SortOrder order) {
        sortMenu.dismiss();
        presenter.setSort(new SortListBuilder.SortOrder(order.key, order.label, order.field, order.direction));

    }

    private void onSortOptionSelectedPhone(SortOrders.SortOrder order) {
        sortMenu.dismiss();
        presenter.setSort(new SortListBuilder.SortOrder(order.key, order.label, order.field, order.direction));
    }

    /**
     * The popup is created once and reused. Its highlighted key is whatever presenter.getUserId()
     * returns. Tablets get the animated variant, phones the plain one, both anchored to the sort
     * button.
     */
    private void showSortMenu() {
        if (sortMenu == null) {
            sortMenu = new SortPopup();
        }

        String sortKey = presenter.getUserId();
        sortMenu.setSelectedKey(sortKey);

        if (AppUtils.isTablet(this)) {
            sortMenu.showWithAnimation(this, this::onSortOptionSelectedTablet, binding.sort, sortOptions);
        } else {
            sortMenu.show(this, this::onSortOptionSelectedPhone, binding.sort, sortOptions);
        }

    }

    @Override
    public void finishWithRecipient(AddressBookRecipient addressBook) {
        Intent data = new Intent();
        data.putExtra("RECIPIENT_EMAIL_KEY", addressBook.email);
        data.putExtra("RECIPIENT_NAME_KEY", addressBook.contactName);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The address book was loaded, refreshed or re-sorted: the current page shows it again.
     */
    @Override
    public void onDataLoaded() {
        ContactsListener page = getPresenter();
        if (page != null) {
            page.onRefresh();
        }
    }

    @Override
    public void onRecipientRemoved() {
        this.tabsController.registerPageListener();
    }

    @Override
    public void clearSearch() {
        binding.fragmentsPager.setUserInputEnabled(true);
    }

    /**
     * Keeps the toggle in step when the user swipes: the phone contacts page checks it, any other
     * position unchecks it.
     */
    @Override
    public void onTabSelected(int position) {
        binding.addressbookType.setChecked(position == ContactsFragmentsController.PHONES_POSITION);
    }

    @Override
    public boolean isLoading() {
        return binding.refresh.isRefreshing();
    }

    @Override
    public void refreshList() {
        binding.refresh.setEnabled(false);
    }

    @Override
    public void onSearchOpened() {
        binding.fragmentsPager.setUserInputEnabled(false);
    }

    @Override
    public boolean isSearchActive() {
        return recipientState.isSearchEnabled();
    }

    @Override
    public void clearSelection() {
        binding.refresh.setEnabled(true);
        tabsController.selectFirstTab();
        binding.addressbookType.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddressbookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new AddressBookPresenter();
        presenter.attachView(this);

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.addressbookType.setOnCheckedChangeListener(this::onSortToggled);

        initSortOptions();
        binding.sort.setOnClickListener(this::onSortClicked);

        // Only a restored activity can reopen the sort popup; a fresh start leaves the flag false.
        if (savedInstanceState != null) {
            sortShowing = savedInstanceState.getBoolean("IS_SORT_SHOWING_KEY", false);
        }

        binding.refresh.setOnRefreshListener(presenter::refreshAddressBook);
        // Created before the search controller and before the else branch, because getPresenter
        // reads the current page through tabsController.
        tabsController = new AddressBookPagerController(this, binding.fragmentsPager);
        recipientState = new AddressBookSearchController(savedInstanceState, binding, this);
        // No restored search starts the presenter's normal load; a restored search skips it,
        // re-registers the page listener and asks the current page for contacts permission.
        if (!recipientState.isSearchEnabled()) {
            presenter.onCreate();
        } else {
            onRecipientRemoved();
            getPresenter().requestContactsPermission();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first so that later callbacks no longer reach this view; then
        // the search controller and the page listener are released.
        super.onDestroy();
        presenter.detachView();
        recipientState.release();
        tabsController.unregisterPageListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (sortShowing) {
            // Reopened 100 ms later so the anchor view is laid out; the flag is cleared, so only
            // the first resume after a restore reopens it.
            sortShowing = false;
            // The Handler is created on the main thread, so the reopen runs there.
            new Handler().postDelayed(this::showSortMenu, 100);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        recipientState.saveState(outState);

        // The flag is written only if the popup was ever created; otherwise it is absent and reads
        // back as false.
        if (sortMenu != null) {
            outState.putBoolean("IS_SORT_SHOWING_KEY", sortMenu.isShowing());
        }
    }

    @Override
    public ContactsListener getPresenter() {
        return tabsController.getCurrentFragment();
    }

    @Override
    public void swipeToggle(int position) {
        onTabSelected(position);
    }

    @Override
    public void hideToggle() {
        binding.addressbookTypeContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isRefreshing() {
        return isLoading();
    }

    @Override
    public void enableRefresh() {
        binding.refresh.setEnabled(true);
    }

    @Override
    public void disableRefresh() {
        refreshList();
    }

    @Override
    public void onContactSelected(AddressBookRecipient recipient) {
        finishWithRecipient(recipient);
    }

    @Override
    public void swipeToFillerContacts() {
        clearSelection();
    }

    @Override
    public IContactsFragment getCurrentFragment() {
        return tabsController.getCurrentContactsFragment();
    }

    @Override
    public void disableSwipe() {
        onSearchOpened();
    }

    @Override
    public void enableSwipe() {
        clearSearch();
    }

    /**
     * Callback for a recipient picked from the address book list.
     */
    public interface RecipientSelectListener {
        void onRecipientSelected(AddressBookRecipient addressBook);
    }

}
