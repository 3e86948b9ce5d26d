/*
 * Box save screen: it gives the shared save fragment Box's folder id, upload type and display
 * name, and passes setup to its presenter once the activity exists.
 */
package cloud.box;

import android.os.Bundle;

import com.dratavo.R;

import app.cloud.save.CloudSaveFragment;
import app.cloud.save.CloudSavePresenter;
import com.dratavo.mydocs.data.Folder;

/**
 * Save screen for Box; its presenter is created in onCreate and initialised once the activity
 * exists.
 */
public class CloudBoxFragment extends CloudSaveFragment {

    private CloudBoxPresenter presenter;

    @Override
    public CloudSavePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getDocumentType() {
        return 112;
    }

    @Override
    protected long getFolderId() {
        return Folder.BOX_FOLDER_ID;
    }

    @Override
    protected int getCloudNameRes() {
        return R.string.add_new_form_dialog_cloud_box;
    }

    @Override
    protected String getUploadType() {
        // Matches the FolderCacheCleaner entry for Folder.BOX_FOLDER_ID, so this folder's cached
        // rows are cleared under this type.
        return "BOX";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter was made in onCreate, which runs earlier, so it is not null here.
        presenter.init(savedInstanceState, getActivity(), exportMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CloudBoxPresenter();
        presenter.attachView(this);
    }
}
