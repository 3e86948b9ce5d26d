/*
 * Presents the export formats defined by the FileFormat enum in a single-choice list and returns
 * the tapped position as "selected_format". The list's extensions and icons come from
 * getExtensions and getIcons in declaration order. A returned position therefore maps back to a
 * format through fromIndex only while each constant's index equals its place in that order. Close
 * returns RESULT_CANCELED, and a tap returns RESULT_OK with the launching intent.
 */
package com.dratavo.mydocs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityFileFormatBinding;

import app.mydocs.list.SaveAsFormatAdapter;

public class ChooseFileFormatActivity
        extends
            FragmentActivity {


    /**
     * Each constant holds a numeric index, a file extension and two drawables. lightIcon is used
     * in the old design and darkIcon in the new one.
     */
    public enum FileFormat {
        PDF(0, "pdf", R.drawable.icon_document_pdf, R.drawable.new_design_ic_file_types_pdf),
        Word(1, "docx", R.drawable.word, R.drawable.new_design_ic_file_types_word),
        Excel(2, "xlsx", R.drawable.excel, R.drawable.new_design_ic_file_types_excel),
        PowerPoint(3, "pptx", R.drawable.powerpoint, R.drawable.new_design_ic_file_types_power_point),
        ;

        private int index;
        private String extension;
        private int lightIcon;
        private int darkIcon;


        FileFormat(int index, String extension, int icon, int icon_dark) {
            this.index = index;
            this.extension = extension;
            this.lightIcon = icon;
            this.darkIcon = icon_dark;
        }

        /**
         * Searches linearly by the index field. Unknown values such as 7 or -1 fall back to PDF,
         * never to null.
         */
        public static FileFormat fromIndex(int index) {
            for (FileFormat format : FileFormat.values()) {
                if (format.index == index) {
                    return format;
                }
            }

            return PDF;
        }

        /**
         * Unlike fromIndex, returns null when nothing matches. Matching is case-sensitive on the
         * constant name, so "PDF" gives PDF and "pdf" gives null.
         */
        public static FileFormat fromName(String name) {
            for (FileFormat format : FileFormat.values()) {
                if (format.name().equals(name)) {
                    return format;
                }
            }

            return null;
        }

        /**
         * Compares extensions exactly, so "docx" gives Word, while "DOCX" or ".docx" give null.
         */
        public static FileFormat fromExtension(String extension) {
            for (FileFormat format : FileFormat.values()) {
                if (format.extension.equals(extension)) {
                    return format;
                }
            }

            return null;
        }

        /**
         * Always returns the light icons, whatever the design, unlike getIcon, which checks the
         * design on each call.
         */
        public static int[] getIcons() {
            FileFormat[] formats = FileFormat.values();
            int[] icons = new int[formats.length];
            for (int i = 0; i < formats.length; i++) {
                icons[i] = formats[i].lightIcon;
            }
            return icons;
        }

        public static String[] getExtensions() {
            FileFormat[] formats = FileFormat.values();
            String[] names = new String[formats.length];
            for (int i = 0; i < formats.length; i++) {
                names[i] = formats[i].extension;
            }
            return names;
        }

        public String getExtension() {
            return extension;
        }

        /**
         * Reads the design flag from the application context on every call, so the icon follows
         * the current setting.
         */
        public int getIcon() {
            return AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ? darkIcon : lightIcon;
        }

        public int getIndex() {
            return index;
        }


        /**
         * In the new design this is the constant name, for example "PowerPoint". Otherwise it is
         * the lowercase extension, "pptx".
         */
        public String getDisplayName() {
            return AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ? name() : extension;
        }
    }

    private ActivityFileFormatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFileFormatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The adapter receives the extensions and the light icons in parallel arrays, and a
        // default highlight of 0 (PDF) when the caller passes no "selected_format".
        SaveAsFormatAdapter adapter = new SaveAsFormatAdapter(this,
                FileFormat.getExtensions(),
                FileFormat.getIcons(),
                getIntent().getIntExtra("selected_format", 0));

        binding.list.setAdapter(adapter);
        binding.close.setOnClickListener(this::onCloseClick);
        binding.list.setOnItemClickListener(this::onItemClick);
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectFormat(adapterView, i);
    }

    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void selectFormat(AdapterView<?> adapterView, int position) {

        SaveAsFormatAdapter adapter = (SaveAsFormatAdapter) adapterView.getAdapter();
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();

        // Sends back the launching intent with its other extras untouched. Only "selected_format"
        // is replaced with the list position.
        Intent intent = getIntent();
        intent.putExtra("selected_format", position);

        setResult(RESULT_OK, intent);
        finish();
    }
}
