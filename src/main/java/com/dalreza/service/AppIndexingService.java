/*
 * Pushes the app's home page and a resource-defined list of URLs into Firebase App Indexing, at
 * most once for each index version set in resources. onHandleWork compares the target version from
 * resources with the one last saved in default SharedPreferences and stops when they match.
 * Otherwise it builds the home entry and one entry per configured URL, sends both to the index,
 * and saves the target version so later runs return early. Each URL's title and keywords come from
 * string resources whose names are derived from the URL's last path segment.
 */
package com.dalreza.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import com.dratavo.R;

public class AppIndexingService extends JobIntentService {

    public static void enqueueIndexing(Context context) {
        // JobIntentService requires every enqueue for this class to use the same job id.
        JobIntentService.enqueueWork(context, AppIndexingService.class, 42, new Intent());
    }


    private int getStringResourceId(String keyBase, String uri) {
        String name = keyBase + uri;
        // getIdentifier returns 0 when no string resource has this name; for example, keyBase
        // "title_" and segment "signup" look up "title_signup".
        return getResources().getIdentifier(name, "string", getPackageName());
    }

    private Indexable buildIndexable(String url, String title, String nav) {
        return new Indexable.Builder()
                .setName(title)
                .put("keywords", nav)
                .setUrl(url)
                .build();
    }

    private Indexable buildHomeIndexable() {
        String title = getString(R.string.app_index_title);

        return new Indexable.Builder()
                .setName(title)
                .setUrl("https://www.docs-service.example")
                .build();
    }

    private Indexable[] buildInitialIndexables() {
        // The output array has one entry per configured URL, in the same order.
        String[] uris = getResources().getStringArray(R.array.app_index_init_urls);

        Indexable[] indexables = new Indexable[uris.length];
        for (int i = 0; i < uris.length; ++i) {
            String seg = Uri.parse(uris[i]).getLastPathSegment();
            // Hyphens are dropped because resource names cannot contain them; for example,
            // "/sign-up" gives "signup", so the lookups use "title_signup" and "kw_signup".
            seg = seg.replace("-", "");
            String title = "";
            int resourceId = getStringResourceId("title_", seg);
            // A missing resource leaves the title (and below, the keywords) as an empty string.
            if (resourceId != 0) {
                title = getString(resourceId);
            }
            String nav = "";
            resourceId = getStringResourceId("kw_", seg);
            if (resourceId != 0) {
                nav = getString(resourceId);
            }

            indexables[i] = buildIndexable(uris[i], title, nav);
        }
        return indexables;
    }

    private int getIndexVersion() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns 0 until a version has been saved.
        return sp.getInt("appIndexVersion", 0);
    }

    private void saveIndexVersion(int version) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putInt("appIndexVersion", version).apply();
    }

    private int getTargetIndexVersion() {
        return getResources().getInteger(R.integer.app_index_ver);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        int ver = getTargetIndexVersion();
        // An unchanged version means the index was already pushed, so nothing is rebuilt.
        if (ver == getIndexVersion()) {
            return;
        }

        // Load data for Android Indexing
        Indexable homeIndexable = buildHomeIndexable();
        FirebaseAppIndex.getInstance(getBaseContext()).update(homeIndexable);

        Indexable[] indexables = buildInitialIndexables();
        FirebaseAppIndex.getInstance(getBaseContext()).update(indexables);

        // The version is saved only after both update calls have been issued, so an exception
        // while building the entries leaves the old version and the next run tries again.
        saveIndexVersion(ver);
    }
}
