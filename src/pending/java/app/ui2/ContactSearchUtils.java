/*
 * Supports an email contact picker. A CursorLoader queries email rows from the contacts provider,
 * readContacts turns the cursor into ContactItem objects, and ContactAdapter filters those items
 * by typed text. The adapter draws each row with a photo and the matched text highlighted. The
 * filter stores the query it last matched, so getView can highlight that same text in the name and
 * in the email or alternate name.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.common_uses.ImageResources;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class ContactSearchUtils {

    /**
     * Matching strips combining diacritics from the source after NFD decomposition and lowercases
     * both strings with the English locale; the query itself is not stripped. For query "cre" and
     * source "Crème", the stripped text is "creme", so characters 0 to 3 of the original are
     * highlighted.
     */
    public static CharSequence highlightMatches(String searchQuery, String source) {
        String stringWithoutDiacritics = Normalizer.normalize(source, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        String targetQuery = searchQuery.toLowerCase(Locale.ENGLISH);
        String text = stringWithoutDiacritics.toLowerCase(Locale.ENGLISH);
        int index = text.indexOf(targetQuery);
        // indexOf finds an empty query at index 0, so without the isEmpty check the loop would
        // never advance.
        if (index < 0 || targetQuery.isEmpty()) {
            return source;
        }

        Spannable spannableString = new SpannableString(source);
        while (index >= 0) {
            // Positions found in the stripped, lowercased text are applied to the original source,
            // clamped by Math.min to its length.
            int spanStart = Math.min(index, source.length());
            int spanEnd = Math.min(index + searchQuery.length(), source.length());

            BackgroundColorSpan span = new BackgroundColorSpan(0xFFFFECB3);
            spannableString.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Searching again from the end of the last match highlights every non-overlapping
            // occurrence. An empty query is returned unhighlighted before reaching this loop.
            index = text.indexOf(targetQuery, spanEnd);
        }
        return spannableString;
    }

    /**
     * Email address, name and photo Uri columns of the Email data rows; readContacts reads them by
     * column name.
     */
    private static final String[] PROJECTION = {
            ContactsContract.Data._ID,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.PHOTO_URI,
    };

    /**
     * No selection or sort order is given, so every email row loads in the provider's default
     * order. A contact with two addresses yields two rows.
     */
    public static Loader<Cursor> createEmailContactLoader(Context context) {
        return new CursorLoader(
                context,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                PROJECTION,
                null,
                null,
                null
        );
    }

    /**
     * Builds one ContactItem per row, with no alternate name. A non-null cursor is always closed
     * here, so callers must not use it afterwards. Any exception, including one from a null
     * cursor, is printed, and the items read so far are returned.
     */
    public static List<ContactItem> readContacts(Cursor cursor) {
        List<ContactItem> contactList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String sb1 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    String sb2 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    String sb3 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.PHOTO_URI));

                    ContactItem cItem = new ContactItem(sb1, sb2, sb3, null);
                    contactList.add(cItem);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactList;
    }

    public static class ContactItem {
        public String email;
        public String displayName;
        public String photoUri;
        public String alternateName;

        public ContactItem(String email, String displayName, String photoUri, String alternateName) {
            this.email = email;
            this.displayName = displayName;
            this.photoUri = photoUri;
            this.alternateName = alternateName;
        }
    }

    /**
     * Starts empty because super gets no list. The filter fills it from the contacts list, which
     * is held by reference and not copied.
     */
    public static class ContactAdapter extends ArrayAdapter<ContactItem> {
        private List<ContactItem> contacts;
        /**
         * Last query seen by the filter, read by getView for highlighting. performFiltering writes
         * it off the main thread.
         */
        private String searchQuery = "";
        private Filter filter = new Filter() {

            // String form of a chosen result: the email, or the alternate name when the email is
            // empty.
            @Override
            public String convertResultToString(Object resultValue) {
                ContactItem contact = (ContactItem) resultValue;
                String name = "";
                if (TextUtils.isEmpty(contact.email)) {
                    name = contact.alternateName;
                } else {
                    name = contact.email;
                }
                return name;
            }

            // A null constraint returns empty results and keeps the old searchQuery, so
            // publishResults empties the list. The title is the alternate name when one is set,
            // else the email, matching what getView shows.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    searchQuery = constraint.toString();
                    ArrayList<ContactItem> filteredList = new ArrayList<ContactItem>();
                    for (ContactItem contact : contacts) {
                        String title;
                        if (TextUtils.isEmpty(contact.alternateName)) {
                            title = contact.email;
                        } else {
                            title = contact.alternateName;
                        }
                        // Matching is case-insensitive substring against the display name or the
                        // shown title; a null display name matches on the title only.
                        if ((contact.displayName != null && contact.displayName.toLowerCase().contains(constraint.toString().toLowerCase())) ||
                                title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add(contact);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;

            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // The shown items are replaced by the filter results; zero matches leave the
                // adapter empty.
                clear();
                if (results != null && results.count > 0) {
                    addAll((List<ContactItem>) results.values);
                }
                notifyDataSetChanged();
            }
        };

        public ContactAdapter(Context context, int resource, List<ContactItem> objectsg) {
            super(context, resource);
            contacts = objectsg;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(CommonUsesLayoutIds.contactItem, null);
            }
            ContactItem contact = getItem(position);
            ImageView contactPicView = (ImageView) convertView.findViewById(CommonUsesViewIds.contactPhoto);
            // A contact without a photo Uri shows the default image. Otherwise the photo is loaded
            // from the Uri and rounded with a radius of half its larger side, for example 96 for a
            // 192x192 bitmap, which draws it as a circle. A load failure is printed, and the view
            // keeps whatever image it already held.
            if (contact != null && contact.photoUri == null) {
                contactPicView.setImageResource(ImageResources.defaultContactPhoto);
            } else {
                Resources res = getContext().getResources();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(contact.photoUri));
                    if (bitmap != null) {
                        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(res, bitmap);
                        circular.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                        contactPicView.setImageDrawable(circular);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TextView contactNameTextView = (TextView) convertView.findViewById(CommonUsesViewIds.contactName);
            // A missing name is highlighted as an empty string. The second line shows the
            // alternate name when one is set, else the email.
            contactNameTextView.setText(ContactSearchUtils.highlightMatches(searchQuery, contact.displayName == null ? "" : contact.displayName));
            TextView contactEmailView = (TextView) convertView.findViewById(CommonUsesViewIds.contactEmail);
            contactEmailView.setText(ContactSearchUtils.highlightMatches(searchQuery,
                    TextUtils.isEmpty(contact.alternateName) ? contact.email : contact.alternateName));
            return convertView;
        }
    }
}
