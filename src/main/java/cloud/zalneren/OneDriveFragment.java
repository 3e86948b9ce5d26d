/*
 * Cloud save fragment for OneDrive that supplies the base class with the OneDrive folder id,
 * document type 113, cloud name string and upload type. onCreate creates a OneDriveController and
 * attaches this fragment as its view. onActivityCreated then initialises it with the fragment's
 * exportMode. getPresenter returns null before onCreate.
 */
package cloud.zalneren;

import android.os.Bundle;

import app.cloud.save.CloudSaveFragment;
import app.cloud.save.CloudSavePresenter;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;

public class OneDriveFragment extends CloudSaveFragment {

    private CloudView controller;

    @Override
    public CloudSavePresenter getPresenter() {
        return this.controller;
    }

    @Override
    protected int getDocumentType() {
        return 113;
    }

    @Override
    protected long getFolderId() {
        return Folder.ONEDRIVE_FOLDER_ID;
    }

    @Override
    protected int getCloudNameRes() {
        return R.string.add_new_form_dialog_cloud_onedrive;
    }

    @Override
    protected String getUploadType() {
        return "ONEDRIVE";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.controller.init(savedInstanceState, getActivity(), this.exportMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = new OneDriveController();
        this.controller.attachView(this);
    }
}
