/*
 * Shows the choice of file sources, which are local storage and four cloud services, and opens the
 * chosen source's file explorer as a child fragment. The explorer goes into the upload container
 * with the tag "cloud", so getFileFragmentIfExist can find it later. Button clicks reach
 * serviceSelected through the ButterKnife binding made in onCreateView and released in
 * onDestroyView. Local storage first goes through a request for the read-storage permission.
 * Google Drive shows an error dialog instead when Play services are unavailable.
 */
package com.dratavo.mydocs.fragments.newform;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.mydocs.fragments.fileexplorers.FileExplorerFragment;
import com.dratavo.mydocs.fragments.fileexplorers.box.BoxFileExplorerFragment;
import com.dratavo.mydocs.fragments.fileexplorers.dropbox.DropboxFileExplorerFragment;
import com.dratavo.mydocs.fragments.fileexplorers.googledrive.GoogleDriveFileExplorerFragment;
import com.dratavo.mydocs.fragments.fileexplorers.local.LocalFileExplorerFragment;
import com.dratavo.mydocs.fragments.fileexplorers.onedrive.OneDriveFileFragment;

public class UploadFormFragment extends NewFormFragment {

    private static final String TAG = "UploadFormFragment";
    /**
     * Held so that onDestroyView can detach the click listeners that point back to this fragment.
     */
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_documents, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.local, R.id.dropbox, R.id.google, R.id.box, R.id.onedrive})
    public void serviceSelected(View view) {
        // Checked before any explorer is created, so a missing Play services install never leads
        // to a Google Drive explorer.
        if (view.getId() == R.id.google && !DrataVoApplication.isGooglePlayServicesAvailable()) {
            showErrorDialog(R.string.google_services_missing_error);
        } else if (view.getId() == R.id.local) {
            // Passes two callbacks: one shows a dialog that sends the user to settings, and the
            // other opens the local explorer. Which one runs depends on how the request for
            // read-storage permission ends.
            permissionRequestHandler.requestPermission(
                    () -> DialogFactory.showGoToSettingsDialog(getChildFragmentManager(), getActivity(),
                            getString(R.string.external_storage_permission)),
                    () -> openFileExplorer(getFileExplorer(view.getId())),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            openFileExplorer(getFileExplorer(view.getId()));
        }
    }

    private FileExplorerFragment getFileExplorer(int id) {
        FileExplorerFragment fragment;
        // Maps each of the five bound button ids to a new explorer instance. Any other id throws,
        // so adding a new button also needs a case here.
        switch (id) {
            case R.id.local:
                fragment = new LocalFileExplorerFragment();
                break;
            case R.id.dropbox:
                fragment = new DropboxFileExplorerFragment();
                break;
            case R.id.google:
                fragment = new GoogleDriveFileExplorerFragment();
                break;
            case R.id.box:
                fragment = new BoxFileExplorerFragment();
                break;
            case R.id.onedrive:
                fragment = new OneDriveFileFragment();
                break;
            default:
                throw new IllegalArgumentException("UploadFormFragment: Incorrect file explorer id");
        }
        return fragment;
    }

    private void openFileExplorer(FileExplorerFragment fragment) {
        // commitNowAllowingStateLoss runs the transaction at once, so the tagged fragment can be
        // found right after this returns. It also does not throw if the state has already been
        // saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.upload_container, fragment, "cloud")
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the parent tears the view down, while the bound views still exist.
        bind.unbind();
        super.onDestroyView();
    }

    @Nullable
    public FileExplorerFragment getFileFragmentIfExist() {
        // Gives null until an explorer has been opened through openFileExplorer.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("cloud");
        if (currentFragment == null) {
            return null;
        } else {
            return (FileExplorerFragment) currentFragment;
        }
    }
}
