/*
 * A contacts screen that builds an AddressBookFragment presenter. On retry it asks for the read
 * and write contacts permissions, tells the host when they are denied and tells the presenter when
 * they are granted.
 */
package contacts2;

import android.Manifest;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;

import contacts.BaseContactsFragment;
import contacts.BaseContactsPresenter;

public class ContactsPermissionFragment extends BaseContactsFragment {

    @Override
    public void onRetry() {
        // The helper is created on the first retry and reused afterwards.
        if (permissions == null) {
            permissions = new PermissionHelper(this);
        }

        // In order, the three callbacks go to the settings-dialog path, plain denial and grant.
        permissions.requestPermissions(this::showSettingsDialog, this::onPermissionDenied2, this::onPermissionGranted2,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    protected BaseContactsPresenter createPresenter() {
        return new AddressBookFragment();
    }

    private void showSettingsDialog() {
        host.onPermissionDenied();
        host.showGoToSettingsDialog(getString(R.string.contacts_permission));
    }

    private void onPermissionDenied2() {
        host.onPermissionDenied();
    }

    private void onPermissionGranted2() {
        presenter.onPermissionGranted();
    }
}
