/*
 * Shows one info banner inside the activity's banner container in several modes: success,
 * validator info, warning, pending, a clickable link, or a tool's text prompt. The banner is
 * inflated into the container only when the container lacks it, and reused otherwise; each show
 * method retries that lookup while no banner is held and returns quietly if there is no container.
 * Each mode sets visibility, the prompt, its click listener, the action buttons and, in most
 * modes, message and icon; the link and text prompt modes leave the last message and icon in
 * place.
 */
package app.s2s.ui2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.editor.activity.EditorToolsView;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import app.resources2.AppStrings;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.lang.ref.WeakReference;

public class InfoBannerController {

    private View bannerView;

    /**
     * Weak so the controller does not keep the activity reachable; every method calls get() and
     * uses the result directly, so calls must come while the activity is alive.
     */
    private WeakReference<Activity> activityRef;

    public InfoBannerController(Activity activity) {
        activityRef = new WeakReference<>(activity);
        inflateBanner();
    }

    private void inflateBanner() {
        // With no container, bannerView stays null and each show method returns without doing
        // anything.
        LinearLayout container = activityRef.get().findViewById(ViewIds.bannerContainer);
        if (container == null) {
            return;
        }

        if (container.findViewById(ViewIds.infoBanner) == null) {
            // With attachToRoot true, inflate returns the container, not the new banner, so in
            // this branch bannerView is the container and setVisibility on it shows or hides the
            // whole container.
            bannerView = LayoutInflater.from(activityRef.get())
                    .inflate(LayoutRes.infoBanner, container, true);
        } else {
            bannerView = container.findViewById(ViewIds.infoBanner);
        }
    }

    public void setBottomMargin(int bottomMargin) {
        LinearLayout container = activityRef.get().findViewById(ViewIds.bannerContainer);
        if (container != null) {
            // The cast needs the container's parent to give it margin layout params; requestLayout
            // makes the new margin take effect.
            ViewGroup.MarginLayoutParams layoutParams =
                    ((ViewGroup.MarginLayoutParams) container.getLayoutParams());
            layoutParams.bottomMargin = bottomMargin;
            container.requestLayout();
        }
    }

    private void setButtonsVisible(boolean visible) {
        bannerView.findViewById(ViewIds.bannerActionStart).setVisibility(visible ? View.VISIBLE : View.GONE);
        bannerView.findViewById(ViewIds.bannerActionEnd).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setIcon(Drawable drawable) {
        ImageView icon = bannerView.findViewById(ViewIds.bannerIcon);
        icon.setImageDrawable(drawable);
    }

    private void setMessage(String message) {
        TextView text = bannerView.findViewById(ViewIds.bannerMessage);
        text.setText(message);
    }

    public void hideBanner() {
        if (bannerView == null) {
            // When nothing is held yet, this only tries the lookup and leaves whatever it finds in
            // its current state.
            inflateBanner();
            return;
        }
        bannerView.setVisibility(View.GONE);
        // Drops any link listener, which holds the editor and URL.
        bannerView.findViewById(ViewIds.bannerPrompt).setOnClickListener(null);
    }

    public void showSuccess(boolean ownerOwn) {
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        // Success mode hides the prompt but does not clear its click listener.
        bannerView.findViewById(ViewIds.bannerPrompt).setVisibility(View.GONE);
        setButtonsVisible(true);
        setMessage(activityRef.get().getResources()
                .getString(ownerOwn ? AppStrings.successMessageOwn : AppStrings.successMessageOther));
        setIcon(activityRef.get().getResources()
                .getDrawable(ownerOwn ? DrawableRes.successIconOwn : DrawableRes.successIconOther));
    }

    public void showValidatorInfo(@NonNull final BaseTool tool) {
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        TextView prompt = (TextView) bannerView.findViewById(ViewIds.bannerPrompt);
        // The validator name is shown only when the tool has a validator id and the template
        // carries a validator object.
        if (tool.hasValidatorId() && tool.getProperties().getTemplate().settings != null) {
            prompt.setVisibility(View.VISIBLE);
            prompt.setOnClickListener(null);
            prompt.setText(tool.getProperties().getTemplate().settings.name);
        } else {
            prompt.setVisibility(View.GONE);
        }
        setButtonsVisible(true);
        setMessage(activityRef.get().getResources().getString(AppStrings.validatorMessage));
        // A null drawable removes the icon left by success mode.
        setIcon(null);
    }

    public void showWarning(boolean ownerOwn) {
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        TextView prompt = (TextView) bannerView.findViewById(ViewIds.bannerPrompt);
        prompt.setVisibility(View.VISIBLE);
        prompt.setOnClickListener(null);
        prompt.setText(activityRef.get().getResources()
                .getString(ownerOwn ? AppStrings.warningPromptOwn : AppStrings.warningPromptOther));
        setButtonsVisible(true);
        setMessage(activityRef.get().getResources()
                .getString(ownerOwn ? AppStrings.warningMessageOwn : AppStrings.warningMessageOther));
        setIcon(null);
    }

    public void showPending(boolean ownerOwn) {
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        // Only pending mode raises the banner above its siblings in the parent.
        bannerView.bringToFront();
        TextView prompt = (TextView) bannerView.findViewById(ViewIds.bannerPrompt);
        prompt.setVisibility(View.VISIBLE);
        prompt.setOnClickListener(null);
        prompt.setText(activityRef.get().getResources()
                .getString(ownerOwn ? AppStrings.pendingPromptOwn : AppStrings.pendingPromptOther));
        setButtonsVisible(true);
        setMessage(activityRef.get().getResources()
                .getString(ownerOwn ? AppStrings.pendingMessageOwn : AppStrings.pendingMessageOther));
        setIcon(null);
    }

    public void showClickableLink(@NonNull final String url, @NonNull final EditorToolsView editor) {
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        TextView prompt = (TextView) bannerView.findViewById(ViewIds.bannerPrompt);
        prompt.setVisibility(View.VISIBLE);
        SpannableString content = new SpannableString(url);
        // The underline covers the whole URL, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, url.length(), 33);
        prompt.setText(content);
        // The lambda holds the editor, prompt and URL until hideBanner or a mode that calls
        // setOnClickListener(null) replaces it.
        prompt.setOnClickListener(v -> InfoBannerController.openLinkInEditor(editor, prompt, url, v));
        setButtonsVisible(false);
    }

    private static void openLinkInEditor(
            @NonNull final EditorToolsView editor,
            @NonNull final TextView prompt,
            @NonNull final String url,
            @NonNull final View v
    ) {
        // Builds the web page intent from the prompt's context and hands it to the editor with
        // request code 0.
        editor.openSubComponent(WebSiteActivity.createIntent(prompt.getContext(), url, null), 0);
    }

    public void showTextPrompt(@NonNull final BaseTool tool) {
        String text = tool.getTextPrompt();
        // A null prompt clears and hides any banner already held, without inflating one.
        if (text == null) {
            if (bannerView != null) {
                TextView prompt = bannerView.findViewById(ViewIds.bannerPrompt);
                prompt.setText("");
                bannerView.setVisibility(View.GONE);
            }
            return;
        }
        if (bannerView == null) {
            inflateBanner();
            if (bannerView == null) {
                return;
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        // Buttons are hidden so that only the tool's prompt text is shown.
        setButtonsVisible(false);
        TextView prompt = bannerView.findViewById(ViewIds.bannerPrompt);
        prompt.setVisibility(View.VISIBLE);
        prompt.setOnClickListener(null);
        prompt.setText(text);
    }
}
