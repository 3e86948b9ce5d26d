/*
 * Shows a dialog that holds an encrypted-folder lock view in a child fragment container and
 * switches to a success panel once unlocking completes. EncryptedFolderViewOpenController owns the
 * child fragments. EncryptedStateChanged events from EventBus drive it, either to a new lock state
 * or to the unlocked path. Registration with the default EventBus happens when the view is created
 * and is undone in onDestroy. onResume sizes the window to the screen width minus a margin on each
 * side.
 */
package com.dalreza.my_account.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EncryptedFolderViewOpenController;
import com.dratavo.R;
import com.dalreza.events.EncryptedStateChanged;

import de.greenrobot.event.EventBus;

public class EncryptedFolderDialog extends DialogFragment implements EncryptedFolderViewOpenController.EncryptedStateUpdateListener {
    public static void show(FragmentManager fragmentManager) {

        EncryptedFolderDialog encryptedFolderDialog = new EncryptedFolderDialog();
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state.
        fragmentManager.beginTransaction()
                .add(encryptedFolderDialog, "")
                .commitAllowingStateLoss();
    }

    @BindView(R.id.success_container)
    LinearLayout successContainer;

    private EncryptedFolderViewOpenController folderViewOpenController;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_encrypted_folder, container, false);
        ButterKnife.bind(this, view);
        // Registering here rather than in onCreate means non-sticky events posted before the view
        // exists never reach this dialog.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);

        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // For example, a 1080 px wide display with a 24 px margin gives 1080 − 2 × 24 = 1032 px;
        // the height then wraps its content.
        params.width = size.x - getResources().getDimensionPixelSize(R.dimen.dialog_container_margin_large) * 2;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // The cast holds because getAttributes returns WindowManager.LayoutParams, and
        // setAttributes is needed for the new size to take effect.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the child fragment manager ties the lock fragments to this dialog's lifecycle.
        folderViewOpenController = new EncryptedFolderViewOpenController(R.id.encrypted_folder_container, getChildFragmentManager());
        folderViewOpenController.setListener(this);
        folderViewOpenController.showLockView(1);
    }

    /**
     * EventBus finds this method by its onEvent name and calls it on the thread that posted the
     * event.
     */
    public void onEvent(EncryptedStateChanged event) {
        // lock screen state 3 means the folder has been unlocked
        if (event.getLockScreen() == 3) {
            encryptedUnlocked();
        } else {
            folderViewOpenController.handleNewState(event.getLockScreen());
        }
    }

    @Override
    public void encryptedUnlocked() {
        // The lock fragment is removed before the success panel is shown, so the two never appear
        // together. This runs both from the controller's listener callback and from onEvent.
        folderViewOpenController.clearCurrentFragment();
        successContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both the close icon and the OK button on the success panel end in the same dismissal.
     */
    @OnClick({R.id.close, R.id.ok})
    void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
