/*
 * Commands a cloud save screen sends to its presenter. init must be called before the others, and
 * saveState pairs with init's savedInstanceState.
 */
package app.cloud.save;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.drive.DriveItem2;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import io.reactivex.Observable;

import java.io.File;

public interface CloudSavePresenter extends PresenterLifecycle {
    void onUploadRequested();
    /**
     * Creates or restores the folder history and stores the activity and the save mode.
     */
    void init(Bundle savedInstanceState,Activity activity, boolean isSaveMode);
    void onConnectorReturned();
    void saveState(Bundle savedInstanceState);
    Observable<String> uploadFile(@NonNull File file, @NonNull String name);
    void refreshDocuments();
    void onDocumentPicked(@NonNull DriveItem2 item);

    void onDocumentChosen(@NonNull DriveItem2 item);

    void onSaveDone(String saveMessage);
    void onConnectorCancelled();
}
