/*
 * Calls the cloud save presenter makes on its screen: show files, open connector activities,
 * close, offer the save choice and return the result.
 */
package app.cloud.save;

import app.drive.FileSource;
import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

public interface CloudSaveView extends LoadingView {
    /**
     * Show the drive files
     *
     * @param documents the files
     */
    void showDocuments(List<FileSource> documents);

    void openCloudConnector(int index);
    void openCloudUpload(int action);

    void closeView();
    void showSaveChoice(boolean isSaveMode);

    void showFinalDialog2(String saveMessage);
}
