/*
 * Google Drive save screen: it gives the shared save fragment this cloud's folder id, upload type
 * and display name, and hands the work to its presenter.
 */
package cloud;

import android.os.Bundle;

import com.dratavo.R;

import app.cloud.save.CloudSaveFragment;
import app.cloud.save.CloudSavePresenter;
import com.dratavo.mydocs.data.Folder;

/**
 * Save screen for Google Drive; its presenter is created in onCreate and initialised once the
 * activity exists.
 */
public class GoogleDriveFragment extends CloudSaveFragment {

    private GoogleDrivePresenter presenter;

    @Override
    public CloudSavePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getDocumentType() {
        return 111;
    }

    @Override
    protected long getFolderId() {
        return Folder.GOOGLE_DRIVE_FOLDER_ID;
    }

    @Override
    protected int getCloudNameRes() {
        return R.string.add_new_form_dialog_cloud_google;
    }

    @Override
    protected String getUploadType() {
        // This is the upload type that FolderCacheCleaner maps from Folder.GOOGLE_DRIVE_FOLDER_ID,
        // so cached rows for this folder are cleared under it.
        return "GDRIVE";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so the presenter already exists and is attached; the activity is
        // passed because init takes its context from it.
        presenter.init(savedInstanceState, getActivity(), exportMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoogleDrivePresenter();
        presenter.attachView(this);
    }
}
