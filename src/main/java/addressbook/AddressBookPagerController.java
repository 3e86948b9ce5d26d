package addressbook;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreza.addressbook.ContactsFragmentsController;
import com.dalreza.addressbook.fragment.IContactsFragment;

import contacts.ContactsListener;

/**
 * Tabs of the address book screen on the two-page contacts pager (saved contacts at 0, phone
 * contacts at 1). The pages report page changes to the activity, which must implement
 * IContactsFragmentRoot.
 */
public class AddressBookPagerController {

    private final ContactsFragmentsController controller;
    private boolean pageListenerRegistered;

    public AddressBookPagerController(FragmentActivity activity, ViewPager2 pager) {
        controller = new ContactsFragmentsController(activity, pager);
        controller.initPager();
        pageListenerRegistered = true;
    }

    public void selectFirstTab() {
        controller.scrollToFillerContacts();
    }

    public void selectSecondTab() {
        controller.scrollToPhoneContacts();
    }

    public void registerPageListener() {
        if (!pageListenerRegistered) {
            controller.initPager();
            pageListenerRegistered = true;
        }
    }

    public void unregisterPageListener() {
        if (pageListenerRegistered) {
            controller.clearResources();
            pageListenerRegistered = false;
        }
    }

    /**
     * Null until the current page's fragment exists.
     */
    public IContactsFragment getCurrentContactsFragment() {
        return controller.getCurrentFragment();
    }

    /**
     * The current page as the screen drives it; null until the page's fragment exists.
     */
    public ContactsListener getCurrentFragment() {
        IContactsFragment fragment = controller.getCurrentFragment();
        return fragment == null ? null : new PageListener(fragment);
    }

    private static class PageListener implements ContactsListener {

        private final IContactsFragment page;

        PageListener(IContactsFragment page) {
            this.page = page;
        }

        @Override
        public void onSearchQueryChanged(String query) {
            page.search(query);
        }

        @Override
        public void onRefresh() {
            page.provideData();
        }

        @Override
        public void onRetry() {
            page.provideData();
        }

        /**
         * The page asks for contacts access and prepares its search data with what it may read.
         */
        @Override
        public void requestContactsPermission() {
            page.initSearchData();
        }
    }
}
