/*
 * Span that draws a red zigzag under words the system spell checker flags as not in its
 * dictionary. setupSpellCheck sends the text to a SpellCheckerSession asynchronously, and the
 * listener stores the first sentence result that drawBackground reads. Nothing is drawn until a
 * result arrives, and offsets refer to the text sent in the last check. The language comes from a
 * default-preference key whose value is looked up in the spell_langs array and mapped to a Locale.
 */
package com.dratavo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.style.LineBackgroundSpan;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import androidx.annotation.NonNull;

import com.dratavo.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WavyUnderlineSpan implements LineBackgroundSpan {

    public static final String SPELL_CHECK_LANG_PREF_KEY = "spell_check_lang";

    /**
     * Stroke color, stroke width in pixels, and the zigzag's height and half-period in pixels.
     */
    private int color;
    private int lineWidth;
    private int waveSize;


    private SpellCheckerSession mScs;
    private Locale mLocale;
    /**
     * Written by the listener callback and read while drawing, so each new check replaces what the
     * next draw shows.
     */
    private SentenceSuggestionsInfo result;

    /**
     * Only sentence requests are made, so the word-level callback is left empty.
     */
    private SpellCheckerSession.SpellCheckerSessionListener mScsl = new SpellCheckerSession.SpellCheckerSessionListener() {

        @Override
        public void onGetSuggestions(SuggestionsInfo[] results) {

        }

        @Override
        public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
            if (results == null || results.length == 0) {
                return;
            }
            WavyUnderlineSpan.this.result = results[0];
        }
    };

    public WavyUnderlineSpan() {
        this(Color.RED, 1, 3);
    }

    public WavyUnderlineSpan(int color, int lineWidth, int waveSize) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.waveSize = waveSize;
    }

    /**
     * The reference comparison works because getSpellLocation returns shared Locale constants, so
     * an unchanged preference reuses the session. An empty text sends no request. The
     * TextServicesManager can return no session, hence the null check before requesting. The
     * suggestion limit of 0 asks only for the attribute flags that drawBackground reads.
     */
    public void setupSpellCheck(Context context, @NonNull String text) {
        if (mLocale == null)
            mLocale = getSpellLocation(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !TextUtils.isEmpty(text)) {
            if (mScs == null || mLocale != getSpellLocation(context)) {
                mLocale = getSpellLocation(context);
                TextServicesManager tsm = (TextServicesManager) context
                        .getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
                mScs = tsm.newSpellCheckerSession(null, mLocale, mScsl, true);
            }
            if (mScs != null)
                mScs.getSentenceSuggestions(new TextInfo[]{new TextInfo(text)}, 0);
        }
    }


    @Override
    public void drawBackground(
            Canvas canvas,
            Paint paint,
            int left,
            int right,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            int lnum) {

        if (result == null)
            return;

        // A copy, so the color and stroke changes do not leak into the paint that draws the text.
        Paint paint1 = new Paint(paint);
        paint1.setColor(color);
        paint1.setStrokeWidth(lineWidth);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


            for (int i = 0; i < result.getSuggestionsCount(); i++) {
                // Any attribute value other than exactly RESULT_ATTR_IN_THE_DICTIONARY is
                // underlined.
                if (result.getSuggestionsInfoAt(i).getSuggestionsAttributes() != SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY) {
                    int waveStart = result.getOffsetAt(i);
                    // Entries starting before this line are skipped, and one that ends past this
                    // line's end returns, so no later entry is drawn on this line.
                    if (start > waveStart)
                        continue;
                    int waveEnd = result.getLengthAt(i) + waveStart;
                    if (waveEnd > end)
                        return;

                    // Horizontal offset of the word within this line
                    int w = (int) paint.measureText(text, start, waveStart);
                    // Width of the flagged word measured with the text paint, giving the
                    // horizontal extent of the zigzag.
                    int textWidth = (int) paint.measureText(text, waveStart, waveEnd);

                    // Each step draws one tooth 2*waveSize wide, up from bottom and back down.
                    // With w=10, textWidth=20 and waveSize=3, teeth start at 10, 16, 22 and 28, so
                    // the last ends at 34.
                    for (int j = w; j < w + textWidth; j += waveSize * 2) {
                        float h1 = bottom;
                        float h2 = bottom - waveSize;
                        canvas.drawLine(j, h1, j + waveSize, h2, paint1);
                        canvas.drawLine(j + waveSize, h2, j + 2 * waveSize, h1, paint1);
                    }
                }
            }
        }
    }

    /**
     * Reads the spell check language preference, storing the first available language when none is set.
     */
    public static Locale getSpellLocation(Context context) {
        List<String> lapg = Arrays.asList(context.getResources().getStringArray(R.array.spell_langs));
        String lap = PreferenceManager.getDefaultSharedPreferences(context).getString(SPELL_CHECK_LANG_PREF_KEY, null);
        if (TextUtils.isEmpty(lap)) {
            lap = lapg.get(0);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SPELL_CHECK_LANG_PREF_KEY, lap).apply();
        }

        // Index 2, and -1 for a stored value missing from spell_langs, both fall through to
        // English.
        switch (lapg.indexOf(lap)) {
            case 0:
                return Locale.ENGLISH;
            case 1:
                return Locale.FRANCE;
            case 3:
                return Locale.GERMAN;
            case 4:
                return Locale.ITALIAN;
            case 2:
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Unlike getSpellLocation, this writes the preference on every call, even when a value is
     * already stored.
     */
    public static String getSpellLocationKey(Context context) {
        List<String> lapg = Arrays.asList(context.getResources().getStringArray(R.array.spell_langs));
        String lap = PreferenceManager.getDefaultSharedPreferences(context).getString(SPELL_CHECK_LANG_PREF_KEY, null);
        if (TextUtils.isEmpty(lap)) {
            lap = lapg.get(0);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SPELL_CHECK_LANG_PREF_KEY, lap).apply();
        return lap;
    }

    public static void setSpellLocationKey(Context context,String key) {
        // The key is not checked against spell_langs; an unknown value later maps to English in
        // getSpellLocation.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SPELL_CHECK_LANG_PREF_KEY, key).apply();
    }

    public static boolean onSpellCheckerSupported(Context context) {
        return false;
    }
}
