package com.dratavo.common_uses;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Alert dialog builder whose title is shown in the app's own title view (bold, with the dialog
 * padding) instead of the platform title bar.
 */
public class CustomTitleDialogBuilder extends AlertDialog.Builder {

    private static final int TITLE_PADDING_DP = 20;
    private static final int TITLE_TEXT_SIZE_SP = 18;

    public CustomTitleDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        TextView titleView = new TextView(getContext());
        int padding = Utils.dpToPx(TITLE_PADDING_DP, getContext());
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        return setCustomTitle(titleView);
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        return setTitle(getContext().getText(titleId));
    }
}
