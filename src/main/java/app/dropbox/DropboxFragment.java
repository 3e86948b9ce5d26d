/*
 * Configures the shared cloud-save screen for Dropbox by supplying fixed values for document type,
 * folder id, cloud name string and upload type, and by owning a presenter. The presenter is
 * created and attached to the view in onCreate but only initialised in onActivityCreated, so init
 * always runs after attachView and can use the activity.
 */
package app.dropbox;

import android.os.Bundle;

import com.dratavo.R;

import app.cloud.save.CloudSaveFragment;
import app.cloud.save.CloudSavePresenter;

public class DropboxFragment extends CloudSaveFragment {

    private DropboxPresenter presenter;

    @Override
    public CloudSavePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getDocumentType() {
        return 110;
    }

    @Override
    protected long getFolderId() {
        return -33L;
    }

    @Override
    protected int getCloudNameRes() {
        return R.string.add_new_form_dialog_cloud_dropbox;
    }

    @Override
    protected String getUploadType() {
        return "DROPBOX";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // exportMode comes from the base fragment and tells the presenter whether it runs in save
        // mode.
        presenter.init(savedInstanceState, getActivity(), exportMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DropboxPresenterImpl();
        presenter.attachView(this);
    }
}
