/*
 * Hosts the device-storage form of the cloud save screen, filling in the fixed values the
 * CloudSaveFragment base asks for. It creates and attaches a FilePickerPresenterImpl in onCreate
 * and passes lifecycle events on to it. The presenter asks this view to start the system picker
 * through launchPicker. The picker's result comes back through onActivityResult to
 * presenter.handleActivityResult, which checks for the same request code 102.
 */
package app.filepicker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.cloud.save.CloudSaveFragment;
import app.cloud.save.CloudSavePresenter;

import com.dratavo.R;

public class FilePickerFragment extends CloudSaveFragment implements FilePickerView{
    /**
     * Created in onCreate, so it is null before that call; getPresenter returns this same
     * instance.
     */
    private FilePickerPresenter presenter;

    @Override
    public CloudSavePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void launchPicker(Intent intent) {
        try {
            // If no app can handle the intent, the user gets a toast and the fragment closes
            // instead of waiting for a result that cannot arrive.
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException exc) {
            Toast.makeText(getActivity(), getString(R.string.no_file_explorer_error), Toast.LENGTH_LONG).show();
            closeFragment();
        }
    }

    @Override
    protected int getDocumentType() {
        return 0;
    }

    @Override
    protected long getFolderId() {
        return -20;
    }

    @Override
    protected int getCloudNameRes() {
        return R.string.local_storage;
    }

    @Override
    protected String getSuccessMessage() {
        return getString(R.string.device_upload_succesfull);
    }

    @Override
    protected String getUploadType() {
        return "DEVICE";
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // In the fragment lifecycle this runs after onCreate, so the presenter is already
        // attached; exportMode is inherited from the base fragment.
        presenter.init(saveInstanceState, getActivity(), exportMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data, getContext());
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        presenter = new FilePickerPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button actionButton = this.logoutButton;
        if (actionButton != null) {
            // INVISIBLE hides the inherited logout button but keeps its layout space; the null
            // check covers layouts that have no such button.
            actionButton.setVisibility(View.INVISIBLE);
        }
    }
}
