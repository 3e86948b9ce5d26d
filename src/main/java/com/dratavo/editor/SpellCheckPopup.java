/*
 * A popup that lets the user turn spell checking on or off and pick a checking language. The
 * switch state is kept in default shared preferences and pushed into TextTool. The chosen language
 * title is stored through WavyUnderlineSpan. updateState syncs the switch and shows the language
 * list only while checking is enabled; it runs once at construction and again after each toggle.
 */
package com.dratavo.editor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.R;
import com.dratavo.widget.WavyUnderlineSpan;

public class SpellCheckPopup extends PopupWindow {

    private Context context;

    public static final String SPELL_CKECK_PREF_KEY = "spell_ckeck";

    private ViewGroup listViewContainer;
    private SwitchButton switchButton;

    public SpellCheckPopup(final Context context) {
        // Width comes from a dimension resource, and height wraps the content.
        super(context.getResources().getDimensionPixelSize(R.dimen.spell_popup_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_spell_ckeck, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        final ListAdapter adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks the tapped title as focused, redraws the list and stores that title as the
                // spell language key.
                WavyUnderlineSpan.setSpellLocationKey(context, adapter.setFocusedLang(position));
            }
        });

        listViewContainer = (ViewGroup) view.findViewById(R.id.list_container);

        switchButton = (SwitchButton) view.findViewById(R.id.spell_checker);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Order matters: the preference is written before updateState, which reads it back
                // to set the switch and the list.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean(SPELL_CKECK_PREF_KEY, b)
                        .apply();
                TextTool.setSpellCheckerEnabled(b);
                updateState();
            }
        });

        setContentView(view);
        // An empty background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        updateState();

    }

    public static boolean isSpellCheckEnabled(Context context) {
        // Defaults to false when the preference has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SPELL_CKECK_PREF_KEY, false);
    }

    private void updateState() {
        switchButton.setCheckedImmediately(isSpellCheckEnabled(context));
        listViewContainer.setVisibility(isSpellCheckEnabled(context) ? View.VISIBLE : View.GONE);
    }


    private class ListAdapter extends BaseAdapter {

        private String focusedLang;
        /**
         * Titles and icons are matched by index, so the language array must not have more entries
         * than the four icons, or getView fails.
         */
        private String[] titles = context.getResources().getStringArray(R.array.spell_langs);
        private int[] icons = new int[]{
                R.drawable.u_s,
                R.drawable.f_r,
                R.drawable.d_e,
                R.drawable.i_t
        };

        public ListAdapter(Context context) {
            // Starts from the stored key, so the saved language shows as checked when the popup
            // opens.
            this.focusedLang = WavyUnderlineSpan.getSpellLocationKey(context);
        }

        public String setFocusedLang(int index) {
            focusedLang = titles[index];
            notifyDataSetChanged();
            return focusedLang;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int i) {
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spell_lang, null);
            ((TextView) view.findViewById(R.id.title)).setText(titles[i]);
            ((ImageView) view.findViewById(R.id.flag)).setImageResource(icons[i]);
            // The checkbox is shown only on the row whose title equals the focused language; other
            // rows set it INVISIBLE, so it keeps its space.
            view.findViewById(R.id.checkbox).setVisibility(titles[i].equals(focusedLang) ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
