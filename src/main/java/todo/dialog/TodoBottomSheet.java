package todo.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import resources.BottomSheetIds;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.s2s.ui2.ToolPanelListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

public class TodoBottomSheet extends BottomSheetDialogFragment {
    private ToolsPanelView.ToolHost host;

    /**
     * Notified from the close button and from onDismiss; it may be null.
     */
    interface CloseListener {
        public void onClose();
    }

    private CloseListener closeListener;

    private ToolsPanelView todoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement ToolsPanelView.ToolHost, or this cast throws
        // ClassCastException.
        host = (ToolsPanelView.ToolHost) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        todoView = new ToolsPanelView(getActivity());
        // The sheet layout supplies its own close button, so the panel's own is hidden.
        todoView.hideCloseButton();
        todoView.setId(ViewIds.todoPanel);
        todoView.setListener(new ToolPanelListener() {
            @Override
            public void onToolSelected(BaseTool tool) {
                host.goToTool(tool);
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // can throw after the activity has saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void close() {
                dismissAllowingStateLoss();
            }
        });
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        // Must come before setContentView, because requesting a window feature after content is
        // set is rejected.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.todoSheet);
        final FrameLayout toolPanelContainer = dialog.findViewById(ViewIds.toolPanelContainer);
        // findViewById returns null if the sheet layout lacks this container, and this call would
        // then throw.
        toolPanelContainer.addView(todoView);
        dialog.findViewById(ViewIds.closeButton).setOnClickListener(this::onCloseClicked);
        // The sheet view and its behavior exist only once the dialog is shown, so expansion waits
        // for the show listener.
        dialog.setOnShowListener(TodoBottomSheet::expandOnShow);
        return dialog;
    }

    private static void expandOnShow(DialogInterface dialog) {
        if (dialog instanceof BottomSheetDialog) {
            // BottomSheetBehavior.from throws IllegalArgumentException if this view carries no
            // BottomSheetBehavior; STATE_EXPANDED opens the sheet fully instead of at its peek
            // height.
            final FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(BottomSheetIds.bottomSheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onCloseClicked(View view) {
        onCloseClicked();
    }

    private void onCloseClicked() {
        dismiss();
        todoView.getListener().close();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers swipe-down, outside taps and programmatic dismissal alike, so the close listener
        // hears about every way the sheet goes away.
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
