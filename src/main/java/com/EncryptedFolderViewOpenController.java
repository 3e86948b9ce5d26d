package com;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.fragments.EnterPassEncryptedFragment;
import com.dratavo.mydocs.fragments.EnterPhoneEncryptedFragment;
import com.dratavo.mydocs.fragments.SetPassEncryptedFragment;
import com.dratavo.mydocs.fragments.VerifyCodeEncryptedFragment;

/**
 * Shows the lock screen of the encrypted folder in a container of its host, one screen at a time
 * under the tag "encrypted", and tells the host when the folder has been unlocked.
 * Lock views: 1 phone, 2 password, 3 new password, 4 verification code.
 * States posted by the lock screens (EncryptedStateChanged): 1 code sent, 2 code verified,
 * 3 new password set, 4 unlocked with the password, 5 and 6 forgotten password / new code.
 */
public class EncryptedFolderViewOpenController {
    private static final String TAG = "encrypted";

    public static final int LOCK_VIEW_PHONE = 1;
    public static final int LOCK_VIEW_PASSWORD = 2;
    public static final int LOCK_VIEW_NEW_PASSWORD = 3;
    public static final int LOCK_VIEW_VERIFY_CODE = 4;

    private final int containerId;
    private final FragmentManager fragmentManager;
    private EncryptedStateUpdateListener listener;

    public interface EncryptedStateUpdateListener {
        void encryptedUnlocked();
    }

    public EncryptedFolderViewOpenController(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    public void setListener(EncryptedStateUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The folder is locked when it is the encrypted folder (or directly inside it) and the server
     * reports any state other than OPEN.
     */
    public boolean isFolderEncrypted(Folder folder, ProjectsStructure.EncryptedInfo encryptedInfo) {
        return Folder.isEncrypted(folder) && encryptedInfo != null
                && !ProjectsStructure.OPEN.equals(encryptedInfo.state);
    }

    /**
     * Shows the screen for the lock state the server sent with the folder.
     */
    public void processUnlock(ProjectsStructure.EncryptedInfo encryptedInfo) {
        String state = encryptedInfo.state;
        if (ProjectsStructure.OPEN.equals(state)) {
            clearCurrentFragment();
        } else if (ProjectsStructure.CLOSED.equals(state)) {
            showLockView(LOCK_VIEW_PASSWORD);
        } else if (ProjectsStructure.SET.equals(state)) {
            showLockView(LOCK_VIEW_NEW_PASSWORD);
        } else if (ProjectsStructure.VERIFY_CODE.equals(state)) {
            showLockView(LOCK_VIEW_VERIFY_CODE);
        } else {
            showLockView(LOCK_VIEW_PHONE);
        }
    }

    public void showLockView(int lockView) {
        Fragment fragment;
        switch (lockView) {
            case LOCK_VIEW_PASSWORD:
                fragment = new EnterPassEncryptedFragment();
                break;
            case LOCK_VIEW_NEW_PASSWORD:
                fragment = new SetPassEncryptedFragment();
                break;
            case LOCK_VIEW_VERIFY_CODE:
                fragment = new VerifyCodeEncryptedFragment();
                break;
            default:
                fragment = new EnterPhoneEncryptedFragment();
                break;
        }
        // A screen of the same kind already shown keeps its input.
        Fragment current = fragmentManager.findFragmentByTag(TAG);
        if (current != null && current.getClass() == fragment.getClass()) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, TAG)
                .commitAllowingStateLoss();
    }

    public void handleNewState(int state) {
        switch (state) {
            case 1:
                showLockView(LOCK_VIEW_VERIFY_CODE);
                break;
            case 2:
                showLockView(LOCK_VIEW_NEW_PASSWORD);
                break;
            case 3:
            case 4:
                clearCurrentFragment();
                listener.encryptedUnlocked();
                break;
            case 5:
            case 6:
                showLockView(LOCK_VIEW_PHONE);
                break;
        }
    }

    public void clearCurrentFragment() {
        Fragment current = fragmentManager.findFragmentByTag(TAG);
        if (current != null) {
            fragmentManager.beginTransaction()
                    .remove(current)
                    .commitAllowingStateLoss();
        }
    }

    public boolean isEncryptedFolderViewShowing() {
        return fragmentManager.findFragmentByTag(TAG) != null;
    }
}
