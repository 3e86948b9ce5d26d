package todo.dialog;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.s2s.ui2.ToolPanelListener;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.editor.activity.helper.PagesComponentController;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import kotlin.jvm.internal.Intrinsics;

public final class TodoController {
    /**
     * Set by show2 and cleared by hide; hide does nothing while it is false, which absorbs
     * repeated close notifications.
     */
    private boolean active;

    /**
     * Set when the bottom-sheet form is shown; hide takes the dismiss path whenever it is
     * non-null.
     */
    private TodoBottomSheet todoDialog;

    /**
     * Keeps the slide-out animator from hide so that a show2 during the slide can cancel it.
     */
    private ObjectAnimator slideAnimator;

    public final void show2(AppCompatActivity activity, PagesComponentController pagesComponentController) {
        // Null arguments fail fast here with a message naming the parameter.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pagesComponentController, "pagesComponentController");
        // Acts as a toggle: calling show2 again while the panel is open closes it.
        if (active) {
            hide(activity);
            return;
        }
        active = true;
        // Cancel comes before selecting the button: Android's cancel() runs onAnimationEnd, so
        // HideAnimationListener removes the old panel and deselects the button at once, and the
        // next steps then reselect the button and build a new panel.
        if (slideAnimator != null) {
            Intrinsics.checkNotNull(slideAnimator);
            slideAnimator.cancel();
        }
        View todoBtn = activity.findViewById(ViewIds.todoButton);
        if (todoBtn != null) {
            todoBtn.setSelected(true);
        }
        Resources resources = activity.getResources();
        // wide layouts slide the panel in beside the pages, others use a bottom sheet
        if (resources.getBoolean(StringIds.stringTitle)) {
            RelativeLayout rootViewGroup = (RelativeLayout) activity.findViewById(ViewIds.rootLayout);
            ToolsPanelView toolsPanelView = new ToolsPanelView(activity);
            toolsPanelView.setId(ViewIds.todoPanel);
            toolsPanelView.setListener(new ToolPanelListener() {
                @Override
                public void onToolSelected(BaseTool tool) {
                    Intrinsics.checkNotNullParameter(tool, "tool");
                    hide(activity);
                    pagesComponentController.goToTool(tool);
                }

                @Override
                public void close() {
                    hide(activity);
                }
            });
            if (rootViewGroup != null) {
                // Without the root layout the panel stays unattached, yet the slide animation
                // below still runs on it.
                rootViewGroup.addView(toolsPanelView);
            }
            // Example: a 1080-pixel-wide screen gives a shift of 324, so the panel's x animates
            // from 1080 to 756 and its left edge ends at 70% of the width.
            int width = AppUtils.getScreenSize(activity).x;
            float shift = 0.3f * width;
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(toolsPanelView, "x", new float[]{(float) width, width - shift});
            slideIn.setDuration(400L);
            slideIn.start();
        } else {
            todoDialog = new TodoBottomSheet();
            todoDialog.show(activity.getSupportFragmentManager(), "TODO");
            TodoBottomSheet todoBottomSheet = todoDialog;
            if (todoBottomSheet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("todoDialog");
                todoBottomSheet = null;
            }
            // Routes every dismissal of the sheet back into hide, so active and the button state
            // stay in step with the dialog.
            todoBottomSheet.setCloseListener(() -> onTodoDismissed(this, activity));
        }
    }

    public final void hide(final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!active) {
            return;
        }
        active = false;
        View todoButton = activity.findViewById(ViewIds.todoButton);
        if (todoButton != null) {
            todoButton.setSelected(false);
        }
        // Sheet form: dismissing triggers the close listener, whose hide call returns early
        // because active is already false.
        if (todoDialog != null) {
            TodoBottomSheet todoBottomSheet = todoDialog;
            if (todoBottomSheet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("todoDialog");
                todoBottomSheet = null;
            }
            todoBottomSheet.dismissAllowingStateLoss();
            return;
        }
        // Side-panel form: if no panel is found, there is nothing to slide out.
        ToolsPanelView panel = (ToolsPanelView)activity.findViewById(ViewIds.todoPanel);
        if (panel == null) return;
        RelativeLayout rootViewGroup = (RelativeLayout) activity.findViewById(ViewIds.rootLayout);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Intrinsics.checkNotNullExpressionValue(display, "activity.windowManager.defaultDisplay");
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Slides from the panel's current x to the screen width, fully past the right edge; for
        // example 756 to 1080 on a 1080-pixel screen. The panel stays attached until the listener
        // removes it.
        slideAnimator = ObjectAnimator.ofFloat(panel, "x", new float[]{panel.getX(), (float)screenSize.x});
        Intrinsics.checkNotNull(slideAnimator);
        slideAnimator.setDuration(400L);
        Intrinsics.checkNotNull(slideAnimator);
        slideAnimator.addListener(new HideAnimationListener(rootViewGroup, panel, activity));
        Intrinsics.checkNotNull(slideAnimator);
        slideAnimator.start();
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Close-listener target for the sheet; delegates to hide, which ignores the call if the panel
     * is already hidden.
     */
    private static final void onTodoDismissed(TodoController controller, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        controller.hide(activity);
    }
}
