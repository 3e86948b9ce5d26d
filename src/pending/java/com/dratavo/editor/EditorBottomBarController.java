/*
 * Drives a bottom action bar in the activity's bottom_ab_container, switching its hint text and
 * left button between checkmark, image, date, signature and prompt modes. initBar looks up or
 * inflates the bar view and caches it in mBottomAB, and most show methods call initBar first while
 * that field is null. The activity is held weakly and get() is called on each access; it returns
 * null once the activity has been collected.
 */
package com.dratavo.editor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavo.editor.activity.DocumentActivityHost;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;

import java.lang.ref.WeakReference;

public class EditorBottomBarController {

    private WeakReference<Activity> activity;
    private View mBottomAB;

    public EditorBottomBarController(Activity activity) {
        this.activity = new WeakReference<>(activity);
        initBar();
    }

    public void showCheckmarkBottomBar(boolean isAdd) {
        if (mBottomAB == null)
            initBar();

        mBottomAB.setVisibility(View.VISIBLE);
        // Checkmark mode hides the hint and shows the buttons, with a check or uncheck label and
        // icon chosen by isAdd.
        mBottomAB.findViewById(R.id.bottom_ab_tv).setVisibility(View.GONE);

        provideButtonsVisibility(true);

        setLeftButtonText(activity.get().getResources().getString(isAdd ? R.string.bottom_ab_check : R.string.bottom_ab_uncheck));
        setLeftButtonDrawable(activity.get().getResources().getDrawable(isAdd ? R.drawable.bottom_ab_check : R.drawable.bottom_ab_uncheck));
    }

    public void showImageBottomBar(boolean isAdd) {
        if (mBottomAB == null)
            initBar();

        // The hint text is set here but its visibility is not, so the hint stays as the previous
        // mode left it.
        mBottomAB.setVisibility(View.VISIBLE);
        ((TextView) mBottomAB.findViewById(R.id.bottom_ab_tv)).setText(activity.get().getResources().getString(isAdd ? R.string.bottom_ab_picture_add_info : R.string.bottom_ab_picture_replace_info));

        provideButtonsVisibility(true);

        setLeftButtonText(activity.get().getResources().getString(isAdd ? R.string.bottom_ab_picture_add : R.string.bottom_ab_picture_replace));
        setLeftButtonDrawable(null);
    }

    public void showDateBottomBar(Tool tool) {
        if (mBottomAB == null)
            initBar();

        mBottomAB.setVisibility(View.VISIBLE);

        TextView hintTextView = mBottomAB.findViewById(R.id.bottom_ab_tv);

        // The hint shows the template validator's name only when the tool has a validator id and
        // the template holds a validator; otherwise the hint is hidden.
        if (tool.hasValidatorId() && tool.getProperties().getTemplate().validator != null) {
            ((TextView) hintTextView).setText(tool.getProperties().getTemplate().validator.name);
        } else {
            hintTextView.setVisibility(View.GONE);
        }
        provideButtonsVisibility(true);

        setLeftButtonText(activity.get().getResources().getString(R.string.bottom_ab_date));
        setLeftButtonDrawable(null);
    }

    public void showSignatureBottomBar(boolean isAdd) {
        if (mBottomAB == null)
            initBar();

        mBottomAB.setVisibility(View.VISIBLE);
        mBottomAB.bringToFront();

        TextView hintTextView = (TextView) mBottomAB.findViewById(R.id.bottom_ab_tv);
        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(activity.get().getResources().getString(isAdd ? R.string.bottom_ab_sign_add_info : R.string.bottom_ab_sign_replace_info));

        provideButtonsVisibility(true);

        setLeftButtonText(activity.get().getResources().getString(isAdd ? R.string.bottom_ab_sign_add : R.string.bottom_ab_sign_replace));
        setLeftButtonDrawable(null);
    }

    public void showValidatorOrPromptBottomBar(Tool tool) {
        String toolPromptText = tool.getTextPrompt();
        // With no prompt, an existing bar is cleared and hidden without being created; a bar that
        // was never resolved stays unresolved.
        if (toolPromptText == null) {
            if (mBottomAB != null) {
                TextView textView = (TextView) mBottomAB.findViewById(R.id.bottom_ab_tv);
                textView.setText("");
                mBottomAB.setVisibility(View.GONE);
            }
            return;
        }

        if (mBottomAB == null)
            initBar();

        mBottomAB.setVisibility(View.VISIBLE);
        // Prompt mode hides both buttons and shows only the text.
        provideButtonsVisibility(false);

        TextView textView = mBottomAB.findViewById(R.id.bottom_ab_tv);
        textView.setVisibility(View.VISIBLE);
        textView.setText(toolPromptText);
    }

    public void hideBottomAB() {
        // When the bar was not yet resolved, it is only looked up or created here and keeps its
        // current visibility.
        if (mBottomAB == null) {
            initBar();
            return;
        }

        mBottomAB.setVisibility(View.GONE);
        // Drops any link handler set by showSignatureBottomBarWithHyperLink.
        mBottomAB.findViewById(R.id.bottom_ab_tv).setOnClickListener(null);
    }

    public void setEnabledButton() {
        // Acts only when the bar or its next button cannot be found; an existing bar is left
        // untouched.
        if (mBottomAB == null || mBottomAB.findViewById(R.id.btn_ab_next) == null) {
            initBar();
            provideButtonsVisibility(true);
        }
    }

    private void provideButtonsVisibility(boolean isContinue) {
        mBottomAB.findViewById(R.id.ab_bottom_btn).setVisibility(isContinue ? View.VISIBLE : View.GONE);
        mBottomAB.findViewById(R.id.btn_ab_next).setVisibility(isContinue ? View.VISIBLE : View.GONE);
    }

    private void setLeftButtonText(String text) {
        ((TextView) mBottomAB.findViewById(R.id.ab_bottom_btn_text)).setText(text);
    }

    private void setLeftButtonDrawable(Drawable drawable) {
        ((ImageView) mBottomAB.findViewById(R.id.ab_bottom_btn_icon)).setImageDrawable(drawable);
    }

    public void setContinuePanelVisibility(int visibility) {
        // The panel is looked up again after initBar, because inflating the bar layout may add it.
        if (activity.get().findViewById(R.id.continue_panel) == null)
            initBar();

        activity.get().findViewById(R.id.continue_panel).setVisibility(visibility);
    }

    private void initBar() {
        LinearLayout mBottomContainer = (LinearLayout) activity.get().findViewById(R.id.bottom_ab_container);
        if (mBottomContainer != null) {
            if (mBottomContainer.findViewById(R.id.bottom_ab) == null) {
                // With attachToRoot true, inflate returns the container, so mBottomAB then refers
                // to bottom_ab_container rather than the new bottom_ab; child lookups still work
                // through it. A missing container leaves mBottomAB unchanged.
                mBottomAB = LayoutInflater.from(activity.get()).inflate(R.layout.bottom_bar_layout, mBottomContainer, true);
            } else {
                mBottomAB = mBottomContainer.findViewById(R.id.bottom_ab);
            }
        }
    }

    public void setMargin(int bottomMargin){
        LinearLayout mBottomContainer = (LinearLayout) activity.get().findViewById(R.id.bottom_ab_container);
        if (mBottomContainer != null) {
            ((ViewGroup.MarginLayoutParams) mBottomContainer.getLayoutParams()).bottomMargin = bottomMargin;
            mBottomContainer.requestLayout();
        }
    }

    public void showSignatureBottomBarWithHyperLink(final String s, final DocumentActivityHost hostActivity) {
        if (mBottomAB == null)
            initBar();

        mBottomAB.setVisibility(View.VISIBLE);

        final TextView hintTextView = mBottomAB.findViewById(R.id.bottom_ab_tv);
        hintTextView.setVisibility(View.VISIBLE);
        SpannableString content = new SpannableString(s);
        // The underline spans indices 0 to length minus one, so the last character stays plain:
        // "Terms." underlines "Terms". An empty string gives an end of -1, which setSpan rejects.
        content.setSpan(new UnderlineSpan(), 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTextView.setText(content);
        // Tapping the hint opens WebSiteActivity with an intent built from s, through the host,
        // using request code 0.
        hintTextView.setOnClickListener(view -> hostActivity.openSubComponent(WebSiteActivity.getIntent(hintTextView.getContext(), s, null), 0));
        provideButtonsVisibility(false);
    }
}
