/*
 * Copies the launch intent's ids into the editor base class, then builds the view model through a
 * saved-state factory that carries those ids and the PDF target file. The base view model asks for
 * socket settings through loadWsSettings and for the document through downloadFile. Here that
 * document is streamed into the file named by the intent's data URI. The token and email are read
 * from the stored login response on each use, not cached.
 */
package com.dratavo.mydocs.editor_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.editor.activity.AbsEditorViewModel;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.editor.activity.EditorActivityView;
import com.dratavo.mydocs.dialog.EditorDoneDialog;
import com.dratavo.network.WSSettings;
import com.dratavo.service.WSResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.prefs.UserPreferences;
import io.reactivex.Single;
import okhttp3.ResponseBody;

/**
 * The PDF editor screen of the app. It reads the project, user and system ids from its intent and
 * runs the editor on a view model that loads the socket settings and the document through the
 * app's API.
 */
public class DrataVoEditorActivityV2 extends EditorActivityV2 {
    /**
     * Intent extra key whose value becomes the system id and is later sent with the socket
     * settings request.
     */
    public static final String SYSTEM_ID_KEY = "systemIdKey";

    @NonNull
    @Override
    public EditorActivityView initViewModel(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Only the first id of the array is used. An absent or empty array leaves the project id
        // null.
        String[] projectIds = intent.getStringArrayExtra(Intent.EXTRA_UID);
        setProjectId(projectIds != null && projectIds.length > 0 ? projectIds[0] : null);
        // The value under CLIENT_ID_KEY is what the factory passes to the view model as userId.
        setClientId(intent.getStringExtra(CLIENT_ID_KEY));
        setSystemId(intent.getStringExtra(SYSTEM_ID_KEY));
        setProjectJson(intent.getStringExtra(PROJECT_JSON));

        Uri data = intent.getData();
        // The path of the data URI names the local file the downloaded PDF is written to. Without
        // data or a path, pdfFile is null.
        File pdfFile = data != null && data.getPath() != null ? new File(data.getPath()) : null;
        // The setters above must run first, because the factory reads the ids back through the
        // getters.
        Factory factory = new Factory(this, savedInstanceState, getProjectId(), getSystemId(),
                getClientId(), pdfFile);
        // ViewModelProvider keeps an existing EditorViewModelImpl across configuration changes, so
        // the factory only creates one when none is held yet.
        return new ViewModelProvider(this, factory).get(EditorViewModelImpl.class);
    }

    /**
     * The done dialog of a regular session: what can be done with the document next, and save and exit.
     */
    @Override
    protected void showDoneDialogRegular(@Nullable String dialogType) {
        EditorDoneDialog.show(this, getSupportFragmentManager(), getProjectId(), dialogType);
    }

    private static class Factory extends AbstractSavedStateViewModelFactory {
        private final Bundle savedState;
        private final String projectId;
        private final String systemId;
        private final String userId;
        private final File pdfFile;

        Factory(DrataVoEditorActivityV2 owner, Bundle savedState, String projectId, String systemId,
                String userId, File pdfFile) {
            // The intent extras become the default values of the SavedStateHandle the view model
            // receives.
            super(owner, owner.getIntent().getExtras());
            this.savedState = savedState;
            this.projectId = projectId;
            this.systemId = systemId;
            this.userId = userId;
            this.pdfFile = pdfFile;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                                                 @NonNull SavedStateHandle handle) {
            // Both the onCreate Bundle and the SavedStateHandle are passed on. The key argument is
            // not used.
            return (T) new EditorViewModelImpl(projectId, systemId, savedState, handle, userId,
                    pdfFile);
        }
    }

    /**
     * Loads the socket settings for the system id and the signed-in user's email, and writes the
     * document the socket names into the editor's file.
     */
    public static class EditorViewModelImpl extends AbsEditorViewModel {
        private final String userId;
        private final File pdfFile;

        public EditorViewModelImpl(String projectId, String systemId, Bundle savedState,
                                   SavedStateHandle savedStateHandle, String userId, File pdfFile) {
            super(projectId, systemId, savedState, savedStateHandle);
            this.userId = userId;
            this.pdfFile = pdfFile;
        }

        @NonNull
        @Override
        public LiveData<Object> getMaintenanceActivity() {
            return showMaintenanceActivity;
        }

        @Override
        protected Single<Boolean> downloadFile(WSResponse response) {
            // Downloads from the URL the socket response names and maps the body through
            // writeToFile. The Single emits true once the whole file is written, and an
            // IOException while writing turns into an error of the Single.
            return DrataVoApplication.appComponent.getApiHelper()
                    .downloadPDF(response.getPdfUrl())
                    .map(this::writeToFile);
        }

        private boolean writeToFile(ResponseBody body) throws IOException {
            // Both streams close when the block ends, even on failure. FileOutputStream replaces
            // any existing content of pdfFile.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(pdfFile)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream. Only the bytes actually read are written, so a
                // short final chunk of, say, 100 bytes writes just 100.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        }

        @Override
        protected Single<WSSettings> loadWsSettings() {
            // With nobody signed in, email is null and the request is still made with it.
            LoginResponse loginResponse = UserPreferences.getInstance(getContext()).getLoginResponse();
            String email = loginResponse != null ? loginResponse.email : null;
            return DrataVoApplication.appComponent.getApiHelper().getWSSettings(systemId, email);
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @NonNull
        @Override
        public Context getContext() {
            // Read by the base class while it is being built, so it cannot come from a field here.
            return DrataVoApplication.getAppContext();
        }

        @Override
        public String getToken() {
            // Read on each call, so a later login is picked up. Returns null when no login is
            // stored.
            LoginResponse loginResponse = UserPreferences.getInstance(getContext()).getLoginResponse();
            return loginResponse != null ? loginResponse.token : null;
        }
    }
}
