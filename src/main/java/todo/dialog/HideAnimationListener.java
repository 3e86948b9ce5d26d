package todo.dialog;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ViewIds;

import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    final RelativeLayout layout;
    final ToolsPanelView panel;
    final AppCompatActivity activity;

    HideAnimationListener(RelativeLayout layout, ToolsPanelView panel, AppCompatActivity activity) {
        this.layout = layout;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Fails fast with a message naming the parameter if the animator is null.
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (layout != null) {
            layout.removeView(panel);
        }
        // The button is looked up in the activity at the end of the animation, not stored, and a
        // missing button is simply ignored.
        View todoButton = activity.findViewById(ViewIds.todoButton);
        if (todoButton != null) {
            todoButton.setSelected(false);
        }
    }
}
