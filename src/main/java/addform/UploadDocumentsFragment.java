/*
 * Shows the upload form of the add-document flow. Each source button goes through serviceSelected,
 * which refuses Google Drive without Play Services and asks for storage permission for the device
 * source. It then adds the matching ImportFileFragment into the upload container under a fixed
 * tag, where getCloudFragment finds it again. Permission results must be forwarded to the
 * PermissionHelper made with the view.
 */
package addform;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.UploadDocumentsBinding;
import com.dratavo.mydocs.activity.AddFormActivity;

import app.dropbox.DropboxFragment;
import app.explorer.ImportFileFragment;
import app.filepicker.FilePickerFragment;
import cloud.GoogleDriveFragment;
import cloud.box.CloudBoxFragment;
import cloud.zalneren.OneDriveFragment;

/**
 * Upload form: the user picks a file source (device storage or a cloud service) and the matching
 * explorer opens as a child fragment tagged "cloud".
 */
public class UploadDocumentsFragment extends BaseFormFragment {

    /**
     * openCloudFragment and getCloudFragment must use this same tag, or the lookup finds nothing.
     */
    private static final String CLOUD_FRAGMENT_TAG = "cloud";

    private PermissionHelper permissionHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created anew with each view and bound to this fragment, so permission requests and their
        // results go through it.
        permissionHelper = new PermissionHelper(this);
        UploadDocumentsBinding binding = UploadDocumentsBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(this::onCloseClicked);
        // All five source buttons share one handler, which tells them apart by view id.
        binding.local.setOnClickListener(this::serviceSelected);
        binding.dropbox.setOnClickListener(this::serviceSelected);
        binding.google.setOnClickListener(this::serviceSelected);
        binding.box.setOnClickListener(this::serviceSelected);
        binding.onedrive.setOnClickListener(this::serviceSelected);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the helper run one of the two callbacks given in
        // serviceSelected.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void serviceSelected(View view) {
        AddFormActivity activity = getFormActivity();
        if (activity == null) {
            return;
        }
        // Google Drive is refused up front when Play Services are missing.
        if (view.getId() == R.id.google && !DrataVoApplication.isGooglePlayServicesAvailable()) {
            activity.showErrorDialog(R.string.google_services_missing_error);
        } else if (view.getId() == R.id.local) {
            // Only the device source needs READ_EXTERNAL_STORAGE. The helper gets one callback
            // that shows a dialog pointing to the settings screen and one that opens the file
            // picker.
            permissionHelper.requestPermission(
                    () -> activity.showGoToSettingsDialog(getString(R.string.external_storage_permission)),
                    () -> openCloudFragment(createCloudFragment(view.getId())),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // Dropbox, Box, OneDrive and a usable Google Drive open at once, with no permission
            // request.
            openCloudFragment(createCloudFragment(view.getId()));
        }
    }

    private ImportFileFragment createCloudFragment(int id) {
        // Maps a source button id to its explorer; any other id throws, so a new source button
        // needs a branch here.
        if (id == R.id.local) {
            return new FilePickerFragment();
        } else if (id == R.id.dropbox) {
            return new DropboxFragment();
        } else if (id == R.id.google) {
            return new GoogleDriveFragment();
        } else if (id == R.id.box) {
            return new CloudBoxFragment();
        } else if (id == R.id.onedrive) {
            return new OneDriveFragment();
        }
        throw new IllegalArgumentException("UploadDocumentsFragment: Incorrect file explorer id");
    }

    private void openCloudFragment(ImportFileFragment fragment) {
        // Uses add, not replace, and no back stack. commitNowAllowingStateLoss runs at once, so
        // getCloudFragment sees the explorer on return, and it is allowed even after state was
        // saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.upload_container, fragment, CLOUD_FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    /**
     * The explorer opened under the "cloud" tag, or null when none has been opened yet.
     */
    @Nullable
    public ImportFileFragment getCloudFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CLOUD_FRAGMENT_TAG);
        // A fragment under the tag that is not an ImportFileFragment also gives null.
        return fragment instanceof ImportFileFragment ? (ImportFileFragment) fragment : null;
    }
}
