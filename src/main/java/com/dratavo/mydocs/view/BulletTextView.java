/*
 * Shows its text as parsed HTML with one BulletSpan over the whole text, using bullet color, gap
 * and radius from XML. Every outside setText reruns this conversion, and the updatingText flag
 * keeps the conversion's own setText from running it again.
 */
package com.dratavo.mydocs.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import id.StyleableIds;

public class BulletTextView extends AppCompatTextView {

    /**
     * True only while applyBullets writes its result, so the override passes that call through
     * instead of recursing without end.
     */
    private boolean updatingText;

    private int bulletRadius;
    private int bulletColor;
    private int bulletGap;

    public BulletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray customAttributes = theme.obtainStyledAttributes(attrs, StyleableIds.BulletTextView, 0, 0);
        try {
            bulletColor = customAttributes.getColor(0, Color.TRANSPARENT);
            // The fallbacks 1.5 and 5 are raw pixels, and the int cast truncates 1.5 to 1.
            bulletGap = (int) customAttributes.getDimension(1, 1.5f);
            bulletRadius = (int) customAttributes.getDimension(2, 5f);
        } finally {
            customAttributes.recycle();
        }
        // The super constructor can already route XML text through setText before these fields are
        // read, so bullets are applied again here with the read values.
        applyBullets();
    }

    private void applyBullets() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        updatingText = true;
        // String.valueOf drops any spans the text had; only HTML markup in the plain string
        // becomes formatting.
        text = Html.fromHtml(String.valueOf(text));
        Spannable bulletsSpannable = new SpannableString(text);
        bulletsSpannable.setSpan(new BulletSpan(bulletGap, bulletColor, bulletRadius), 0, bulletsSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(bulletsSpannable);
        updatingText = false;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!updatingText) {
            applyBullets();
        }
    }
}
