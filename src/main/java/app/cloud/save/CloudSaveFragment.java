/*
 * Fragment side of the cloud save screen. It forwards file taps, folder taps, back presses and the
 * save button to the presenter, and carries out the view calls the presenter makes in return.
 * Connector activities start with request code 100 for picking and saving, or 101 for upload with
 * logout, and onActivityResult routes their results back. The save choice is kept as pendingAction
 * and posted to the main looper; it is retried in onResume if the fragment was not attached.
 * Depending on the host activity, the export is handed to one of three activity methods, each
 * given a function that uploads through the presenter and maps the result to the success message.
 */
package app.cloud.save;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.drive.DriveItem2;
import app.drive.FileSource;
import app.explorer.ImportFileFragment;
import com.DrataVoApplication;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public abstract class CloudSaveFragment extends ImportFileFragment implements CloudSaveView {
    protected abstract int getDocumentType();
    public abstract CloudSavePresenter getPresenter();

    /**
     * Choosing a file attaches it through onDocumentChosen, while onItemSelected opens a folder
     * through onDocumentPicked.
     */
    @CallSuper
    @Override
    protected void onFileSelected(DriveItem2 item) {
        getPresenter().onDocumentChosen(item);
    }

    @Override
    public void showDocuments(List<FileSource> documents) {
        showFiles(documents);
    }

    @Override
    protected void onItemSelected(DriveItem2 item) {
        getPresenter().onDocumentPicked(item);
    }

    @Override
    public void closeView() {
        closeFragment();
    }

    @Override
    public void onBackAction() {
        getPresenter().refreshDocuments();
    }

    private void onSaveButtonClick(View view) {
        getPresenter().onUploadRequested();
    }
    /**
     * Set by showSaveChoice and cleared by showSavePicker each time that runs, so onResume posts
     * it at most until it has run once.
     */
    private Runnable pendingAction;

    @Override
    public void openCloudConnector(final int index) {
        Intent i = CloudsConnectorActivity.intentWithType(getActivity(), index);
        // Request code 100 is read in onActivityResult.
        startActivityForResult(i, 100);
    }

    @Override
    public void openCloudUpload(final int action) {
        Intent i = CloudsConnectorActivity.intentWithTypeAndLogout(getActivity(), action);
        // Request code 101 ends in onConnectorReturned whatever the resultCode is.
        startActivityForResult(i, 101);
    }
    /**
     * Returns early if the fragment is detached, because every branch below casts getActivity()
     * and reads its intent extras "project_id" and "formIds".
     */
    private void showSavePicker(boolean isSaveMode){
        pendingAction = null;
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // A SaveToCloudActivity host, or the new design flag, sends the export to the host
        // activity's own method; otherwise the export goes through MyDocsBaseActivity's
        // actionPresenter.
        if (AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) || getActivity() instanceof SaveToCloudActivity) {
            if (getActivity() instanceof SaveToCloudActivity) {
                ((SaveToCloudActivity) getActivity()).uploadFormFile(getContext(),
                        getActivity().getIntent().getStringExtra("project_id"),
                        getActivity().getIntent().getStringArrayExtra("formIds"), filePath, fileFormat, this::uploadFromSaveCloud);
            } else {
                ((MyDocsActivityNewDesign) getActivity()).exportProjectSaveAs2(isSaveMode, getActivity().getIntent().getStringExtra("project_id"),
                        getActivity().getIntent().getStringArrayExtra("formIds"), filePath,
                        fileFormat, this::closeFragment,
                        this::uploadFromMyDocs);
            }
        } else {
            ((MyDocsBaseActivity) getActivity()).actionPresenter.exportFiles(getContext(),
                    getActivity().getIntent().getStringExtra("project_id"),
                    getActivity().getIntent().getStringArrayExtra("formIds"),
                    filePath, fileFormat, this::closeFragment, this::uploadFromConnector);
        }
    }

    /**
     * The argument is ignored, so every upload result string is replaced with the success message;
     * the two methods below do the same.
     */
    private String defaultFileName(String fileName){
        return getSuccessMessage();
    }

    private String defaultFileNameMyDocs(String fileName){
        return getSuccessMessage();
    }

    private String defaultFileNameConnector(String fileName){
        return getSuccessMessage();
    }

    /**
     * The file is uploaded under filePath as its name, not under the file's own name; the two
     * methods below use the same name.
     */
    private Observable uploadFromSaveCloud(File file){
       return getPresenter().uploadFile(file, filePath).map(this::defaultFileName);
    }

    private Observable uploadFromMyDocs(File file){
        return getPresenter().uploadFile(file, filePath).map(this::defaultFileNameMyDocs);
    }

    private Observable uploadFromConnector(@NonNull File file) {
        return getPresenter().uploadFile(file, filePath).map(this::defaultFileNameConnector);
    }

    @Override
    public void showSaveChoice(boolean isSaveMode) {
        // The action is stored before the attach check, so a detached fragment keeps it for
        // onResume. It is cleared only after it has been posted.
        pendingAction = () -> showSavePicker(isSaveMode);
        if (getActivity() == null || !isAdded()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(pendingAction);
        pendingAction = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            getPresenter().onConnectorReturned();
            return;
        }
        if (requestCode == 100) {
            // A cancelled result or missing data closes the screen.
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                closeFragment();
            } else {
                // A non-null string from the data is passed to onSaveDone as the save message,
                // while null means the presenter's cancel path runs.
                String fileId = CloudsConnectorActivity.getError(data);
                if (fileId != null) {
                    getPresenter().onSaveDone(fileId);
                } else {
                    getPresenter().onConnectorCancelled();
                }
            }
        }

    }

    @Override
    public void onDetach() {
        // The presenter is detached before super so it stops calling this view once the fragment
        // leaves its activity.
        getPresenter().detachView();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action is not cleared here; showSavePicker sets pendingAction to null when it runs.
        if (pendingAction != null) {
            new Handler(Looper.getMainLooper()).post(pendingAction);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the presenter's folder history in the same bundle the framework saves.
        getPresenter().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // logoutButton is wired as the save button, which starts the upload connector.
        Button button = this.logoutButton;
        if (button != null) {
            button.setOnClickListener(this::onSaveButtonClick);
        }
    }

    @Override
    public void showFinalDialog2(String saveMessage) {
        // Returns the presenter's result string together with this fragment's document type.
        returnResult(saveMessage, getDocumentType());
    }
}
