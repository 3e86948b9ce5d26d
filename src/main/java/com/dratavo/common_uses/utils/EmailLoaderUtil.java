/*
 * Loads email contacts and offers them as autocomplete suggestions. onCreateLoader builds a cursor
 * loader over all email rows, and onLoadFinished turns its cursor into Contact objects.
 * ContactAdapter filters that list by name or address and highlights the typed text in each row
 * through highlight. The adapter starts empty and shows only what its filter last published, so
 * suggestions appear only after the first filtering pass.
 */
package com.dratavo.common_uses.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dratavo.R;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmailLoaderUtil {
    /**
     * Plain holder for one suggestion; phoneNumber, when non-empty, is shown and matched in place
     * of email.
     */
    public static class Contact {
        public String email;
        public String name;
        public String photoUri;
        public String phoneNumber;

        public Contact(String email, String name, String photoUri, String phoneNumber) {
            super();
            this.email = email;
            this.name = name;
            this.photoUri = photoUri;
            this.phoneNumber = phoneNumber;
        }
    }

    public static class ContactAdapter extends ArrayAdapter<Contact> {
        /**
         * Full contact list to filter; the adapter's own items are only the last filter results.
         */
        private List<Contact> all;
        /**
         * Last constraint seen by the filter, reused by getView to highlight matches; empty means
         * no highlight.
         */
        private String enteredText = "";

        public ContactAdapter(final Context context, final int textViewResourceId, List<Contact> objects) {
            // No objects are passed to super, so the adapter shows nothing until publishResults
            // adds matches.
            super(context, textViewResourceId);
            all = objects;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
            }

            Contact contact = getItem(position);
            ImageView photo = (ImageView) view.findViewById(R.id.photo);
            if (contact != null && contact.photoUri == null) {
                photo.setImageResource(R.drawable.empty_avatar);//if there is no image
            } else {
                Resources res = getContext().getResources();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(contact.photoUri));
                    if (bitmap != null) {
                        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(res, bitmap);
                        // A radius of half the larger side rounds the image; a 96 by 96 bitmap
                        // gets radius 48, a full circle.
                        roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                        photo.setImageDrawable(roundedBitmapDrawable);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ((TextView) view.findViewById(R.id.name)).setText(highlight(enteredText, contact.name));
            TextView emailContactText = (TextView) view.findViewById(R.id.email);
            // The second line shows the phone number when present, otherwise the email.
            if (TextUtils.isEmpty(contact.phoneNumber))
                emailContactText.setText(highlight(enteredText, contact.email));
            else
                emailContactText.setText(highlight(enteredText, contact.phoneNumber));
            return view;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        private Filter mFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                Contact contact = (Contact) resultValue;
                // Text placed in the input when a suggestion is chosen: the email, or the phone
                // number when the email is empty.
                return TextUtils.isEmpty(contact.email) ? contact.phoneNumber : contact.email;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // Saved so getView can highlight the same text once results are published.
                    enteredText = constraint.toString();
                    ArrayList<Contact> suggestionList = new ArrayList<>();
                    for (Contact someObject : all) {
                        // Matches are case-insensitive substrings of the name or of the phone
                        // number, falling back to email; the constraint "ann" keeps a contact
                        // named "Joanna".
                        String phone = TextUtils.isEmpty(someObject.phoneNumber) ? someObject.email : someObject.phoneNumber;
                        if (someObject.name.toLowerCase().contains(constraint.toString().toLowerCase())
                                || phone.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestionList.add(someObject);
                        }
                    }

                    filterResults.values = suggestionList;
                    filterResults.count = suggestionList.size();
                }
                // A null constraint yields an empty result, which publishResults turns into an
                // empty list.
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared first so old suggestions never mix with new ones;
                // notifyDataSetChanged then redraws the dropdown.
                clear();
                if (results != null && results.count > 0) {
                    addAll((ArrayList)results.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    public static Loader onCreateLoader(Context context) {
        // Query email
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.PHOTO_URI
        };

        // No selection, arguments or sort order, so every email row is returned in the provider's
        // default order.
        return new CursorLoader(context, ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null);
    }

    public static List<Contact> onLoadFinished(Cursor data){
        List<Contact> contacts = new ArrayList<>();
        try {
            // Each row gives one Contact with no phone number, so the adapter matches and shows it
            // by email.
            if (data.moveToFirst()){
                while (!data.isAfterLast()){
                    String email = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    String name = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    String photoUri = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.PHOTO_URI));
                    contacts.add(new Contact(email, name, photoUri, null));
                    data.moveToNext();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null cursor, is logged, and the rows read so far are
            // returned.
            e.printStackTrace();
        } finally {
            // The cursor belongs to the loader, so it is left open here and only rewound.
            if (data != null) {
                // Position -1 puts the cursor before the first row, so a later reader can walk it
                // from the start.
                data.moveToPosition(-1);
            }
        }
        return contacts;
    }

    public static CharSequence highlight(final String highlightedText, final String text) {
        if (highlightedText.isEmpty()) {
            return text; // nothing to highlight
        }
        // Accents are stripped by NFD decomposition plus removal of combining marks, so "jose"
        // matches "José": the normalized form is "jose", the match is found at 0, and the span
        // covers 0 to 4.
        String lowered = highlightedText.toLowerCase(Locale.ENGLISH);
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.ENGLISH);
        int indexLowered = normalized.indexOf(lowered);

        if (indexLowered < 0) {
            return text; // return if not found
        }

        final int color = 0xffffecb3; // amber 100
        Spannable highlighted = new SpannableString(text);

        do {
            int textLength = text.length();
            // Both ends are clamped to the original text length so a span never runs past it.
            int startIndex = Math.min(indexLowered, textLength);
            int endIndex = Math.min(indexLowered + highlightedText.length(), textLength);

            highlighted.setSpan(new BackgroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from the end of this match highlights every non-overlapping
            // occurrence.
            indexLowered = normalized.indexOf(lowered, endIndex);
        } while (indexLowered >= 0);

        return highlighted;
    }
}
