package com.dratavo.editor.todo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratavo.editor.TodoClickListener;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;

public class TodoDialog extends BottomSheetDialogFragment {

    private TodoView view;
    private TodoCloseListener closeListener;
    private TodoView.TodoDataProvider todoDataProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todoDataProvider = (TodoView.TodoDataProvider) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = new TodoView(getActivity());
        view.hideCloseBtn();
        view.setId(R.id.todo_view);
        view.setListener(new TodoClickListener() {
            @Override
            public void close() {
                // The AllowingStateLoss variant still dismisses when the call arrives after the
                // fragment's state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onSelect(Tool tool) {
                todoDataProvider.goToTool(tool);
                dismissAllowingStateLoss();
            }
        });

        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_todo);

        FrameLayout frameLayout = dialog.findViewById(R.id.todo_container);
        frameLayout.addView(view);
        // Dismisses the sheet, then runs the view listener's close, which dismisses again, and
        // then notifies closeListener.
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            view.getListener().close();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        // Forces the sheet to STATE_EXPANDED once it is shown, so the whole list is visible
        // instead of the default peek height.
        dialog.setOnShowListener(d-> {
            if (d instanceof BottomSheetDialog) {
                BottomSheetDialog dialogView = (BottomSheetDialog) d;
                FrameLayout viewGroup = dialogView.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(viewGroup);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Runs on every dismissal path, including row selection and swiping the sheet away.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setCloseListener(TodoCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    interface TodoCloseListener{
        void onClose();
    }
}
