/*
 * Shows a dialog that hosts a multi-step ArrowContent in a child container and switches its steps
 * in answer to IntHolder events from the default EventBus. Registration starts when the view is
 * created and ends in onDestroy. A value of 3 hides the steps and shows the success view, and both
 * buttons only dismiss. onResume widens the window to the screen width minus a margin on each
 * side.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.databinding.DialogEncryptedFolderBinding;

import content.ArrowContent;
import app.common.holder.IntHolder;
import de.greenrobot.event.EventBus;

public class EncryptedFolderDialog extends DialogFragment implements ArrowContent.Listener {

    private ArrowContent navigator;
    private DialogEncryptedFolderBinding binding;

    /**
     * Added with an empty tag and no container view, so the fragment appears only as its dialog.
     */
    public static void present(FragmentManager manger) {
        EncryptedFolderDialog dialog = new EncryptedFolderDialog();
        manger.beginTransaction()
                .add(dialog, "")
                .commit();
    }

    @Override
    public void showSuccess() {
        navigator.hide();
        binding.successContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        binding = DialogEncryptedFolderBinding.inflate(inflater, parent, false);
        // From here on, each posted IntHolder reaches onEvent until onDestroy unregisters this
        // instance.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is the display width less the margin on both sides: a 1080 px display with a
        // 24 px margin gives 1032 px.
        params.width = size.x - getResources().getDimensionPixelSize(R.dimen.dialog_container_margin_large) * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        // The navigator puts its steps into the container through the child fragment manager and
        // reports completion back through showSuccess.
        navigator = new ArrowContent(R.id.encrypted_folder_container, getChildFragmentManager());
        navigator.setListener(this);
        navigator.start(1);

        binding.close.setOnClickListener(this::onCloseClick);
        binding.ok.setOnClickListener(this::onOkClick);
    }

    // Value 3 ends the sequence and shows the success view; other values switch the frame
    public void onEvent(IntHolder holder) {
        if (holder.getValue() == 3) {
            showSuccess();
        } else {
            navigator.showFrame(holder.getValue());
        }
    }

    void close() {
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onOkClick(View view) {
        close();
    }
}
