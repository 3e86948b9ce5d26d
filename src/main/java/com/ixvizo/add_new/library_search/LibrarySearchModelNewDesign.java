/*
 * Filters the full forms list from the data manager down to the forms whose name contains the
 * query, ignoring case. The matches are wrapped for the search screen. The work runs on the io
 * scheduler and results arrive on the main thread.
 */
package com.ixvizo.add_new.library_search;

import com.dalreza.data.AppDataManager;
import com.dratavo.mydocs.activity.top.data.TopFormsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the forms library by name.
 */
public final class LibrarySearchModelNewDesign {
    private final AppDataManager appDataManager;

    public LibrarySearchModelNewDesign(AppDataManager appDataManager) {
        this.appDataManager = appDataManager;
    }

    public Observable<PdfLibraryQueryData> getSearchList(String search) {
        // Both sides are lower-cased with Locale.ROOT, so "TAX" matches "Tax Return" in any device
        // language. An empty query matches every form that has a name, and forms without a name
        // are skipped.
        String query = search.toLowerCase(Locale.ROOT);
        return appDataManager.getFormsList()
                .map(forms -> {
                    List<PdfLibraryQueryResultItem> items = new ArrayList<>();
                    for (TopFormsItem form : forms) {
                        String name = form.getFormName();
                        if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                            // The numeric form id is passed on as a String.
                            items.add(new PdfLibraryQueryResultItem(name, null, "", "", String.valueOf(form.getFormId())));
                        }
                    }
                    return new PdfLibraryQueryData(items);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
