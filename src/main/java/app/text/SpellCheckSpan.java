/*
 * Runs the platform spell checker over a string and underlines misspelled words with a zigzag when
 * the text's lines are drawn. checkSpelling opens a SpellCheckerSession for the language stored in
 * shared preferences and requests sentence suggestions; the result arrives asynchronously in the
 * listener and is kept in a field. drawBackground reads that field on every line draw, so
 * underlines appear only on a redraw after the result arrives and reflect the last completed
 * check.
 */
package app.text;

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

import app.hint.ids.HintOverlayIds;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SpellCheckSpan implements LineBackgroundSpan {
    /**
     * Only sentence results are used, and of those only the first entry, which covers the single
     * TextInfo sent by checkSpelling.
     */
    private SpellCheckerSession.SpellCheckerSessionListener listener
            = new SpellCheckerSession.SpellCheckerSessionListener() {
        @Override
        public void onGetSuggestions(SuggestionsInfo[] results) {
        }

        @Override
        public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
            if (results != null && results.length != 0) {
                suggestions = results[0];
            }
        }
    };
    private int color;
    private int strokeWidth;
    private int waveSize;
    private SpellCheckerSession session;
    private Locale locale;
    private SentenceSuggestionsInfo suggestions;

    /**
     * Default style: red, 1 px stroke, 3 px wave height and half-period.
     */
    public SpellCheckSpan() {
        this(Color.RED, 1, 3);
    }

    public SpellCheckSpan(int color, int strokeWidth, int waveSize) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.waveSize = waveSize;
    }

    /**
     * Reads the "spell_check_lang" preference, storing the array's first entry when it is unset or
     * empty, and maps the entry's position in the string array to a Locale. Positions 0, 1, 3 and
     * 4 give English, France, German and Italian; position 2, a stored value missing from the
     * array (-1) and any other position fall back to English. Locale.FRANCE carries the country FR
     * while the others are language-only, and an empty array with no stored value makes get(0)
     * throw.
     */
    public static Locale resolveLocale(Context context) {
        List<String> availableLocales = Arrays.asList(context.getResources().getStringArray(HintOverlayIds.resourceId));
        String currentStoredLanguage = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("spell_check_lang", null);
        if (TextUtils.isEmpty(currentStoredLanguage)) {
            currentStoredLanguage = availableLocales.get(0);
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putString("spell_check_lang", currentStoredLanguage).apply();
        }
        int languageCode = availableLocales.indexOf(currentStoredLanguage);
        switch (languageCode) {
            case 0:
                //eng
                return Locale.ENGLISH;
            case 1:
                //fre
                return Locale.FRANCE;
            case 3:
                //ger
                return Locale.GERMAN;
            case 4:
                //ita
                return Locale.ITALIAN;
            default:
                return Locale.ENGLISH;
        }
    }

    public void checkSpelling(Context context, String str) {
        if (locale == null) {
            locale = resolveLocale(context);
        }
        // Sentence-level checking needs API 16, so on older devices no check runs and no
        // underlines are drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!TextUtils.isEmpty(str)) {
                // Locale constants are shared instances, so the identity comparison detects a
                // changed language preference; resolveLocale rereads preferences on each call.
                if (session == null || locale != resolveLocale(context)) {
                    // pick up a changed language setting
                    locale = resolveLocale(context);
                    TextServicesManager textServicesManager = (TextServicesManager) context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
                    session = textServicesManager.newSpellCheckerSession(null, locale, listener, true);
                }
                // newSpellCheckerSession returns null when no spell checker is available, and the
                // request is then skipped.
                if (session != null) {
                    // The second argument is the suggestion limit, so 0 asks only for word offsets
                    // and attributes, not replacement words; results come back later on the
                    // listener.
                    session.getSentenceSuggestions(new TextInfo[]{new TextInfo(str)}, 0);
                }
            }
        }
    }

    @Override
    public void drawBackground(Canvas c, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lnum) {
        // Nothing is drawn until a check has completed.
        if (suggestions == null) {
            return;
        }
        // Drawing uses a copy so the color and stroke width do not leak into the text paint.
        Paint p = new Paint(paint);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            for (int i = 0; i < suggestions.getSuggestionsCount(); i++) {
                // An attribute value of exactly 1, SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY
                // alone, marks a known word.
                if (suggestions.getSuggestionsInfoAt(i).getSuggestionsAttributes() == 1) {
                    //The word has no problems
                    continue;
                }

                // Offsets are positions in the checked string and are compared directly with this
                // line's start and end, so words beginning before the line are skipped here.
                int suggestionStart = suggestions.getOffsetAt(i);
                if (start > suggestionStart) {
                    continue;
                }
                int suggestionEnd = suggestionStart + suggestions.getLengthAt(i);
                // Returning rather than continuing ends this line's drawing at the first word that
                // runs past its end; words lying wholly on later lines are drawn when those lines
                // are.
                if (suggestionEnd > end) {
                    //stop, because last suggestion has end over the limit
                    return;
                }
                // pxStart is the text width from the line start to the word and pxLength the
                // word's own width, both measured with the unmodified paint.
                int pxStart = (int) paint.measureText(text, start, suggestionStart);
                int pxLength = (int) paint.measureText(text, suggestionStart, suggestionEnd);
                //draw lines
                for (int j = pxStart; j < pxStart + pxLength; j += 2 * waveSize) {
                    c.drawLine(j, bottom, j + waveSize, bottom - waveSize, p);
                    c.drawLine(j + waveSize, bottom - waveSize, j + 2 * waveSize, bottom, p);

                }
            }
        }
    }
}
