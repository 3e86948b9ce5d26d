/*
 * Reusable RxJava transformers for cloud item lists: thread switching, sorting with directories
 * first, conversion into adapter rows with section headers, and filtering down to directories and
 * images. sortItems is meant to run before transformItems, whose headers assume that directories
 * come first.
 */
package com.dratavo.common_uses.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dratavo.R;
import com.dratavo.common_uses.utils.cloud_items.AdapterItem;
import com.dratavo.common_uses.utils.cloud_items.CloudItem;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ObservableUtils {

    @NonNull
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Upstream work runs on the io pool, and results are delivered on the Android main thread.
        return observable ->
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static ObservableTransformer<List<CloudItem>, List<CloudItem>> sortItems() {
        // concatMap keeps lists in emission order; the comparator puts isDir true before false, so
        // directories sort ahead of files.
        return observable ->
                observable.concatMap(list -> Observable.fromIterable(list)
                        .toSortedList((o1, o2) -> Boolean.compare(o2.isDir(), o1.isDir()))
                        .toObservable());
    }

    @NonNull
    public static ObservableTransformer<List<CloudItem>, List<AdapterItem>> transformItems(@NonNull Context context) {
        return upstream ->
                upstream.map(cloudItems -> {
                    List<AdapterItem> items = new ArrayList<>();

                    // An empty list gets no headers.
                    if(cloudItems.size() == 0) {
                        return items;
                    }

                    // A header for the first group comes first, then a files header at the first
                    // switch from directory to file: [dirA, dirB, file1] becomes [Folders, dirA,
                    // dirB, Files, file1].
                    if (cloudItems.get(0).isDir()) {
                        items.add(new AdapterItem(context.getString(R.string.list_item_header_folders)));
                    }
                    if (cloudItems.get(0).isFile()) {
                        items.add(new AdapterItem(context.getString(R.string.list_item_header_files)));
                    }
                    for (int i = 0; i < cloudItems.size(); i++) {
                        items.add(new AdapterItem(cloudItems.get(i)));
                        // The lookahead stops at the last index, so no header follows the final
                        // item.
                        if (i < cloudItems.size() - 1) {
                            if (cloudItems.get(i + 1).isFile() && cloudItems.get(i).isDir()) {
                                items.add(new AdapterItem(context.getString(R.string.list_item_header_files)));
                            }
                        }
                    }
                    return items;
                });
    }

    @NonNull
    public static ObservableTransformer<List<CloudItem>, List<CloudItem>> removeNonImageItems() {
        return upstream -> upstream
                .map(cloudItems -> {
                    List<CloudItem> items = new ArrayList<>();

                    for (CloudItem item : cloudItems) {
                        // Directories always pass; files pass only on an exact, case-sensitive
                        // match with one of four image MIME types.
                        if (item.isDir() ||
                                item.getType().equals("image/jpeg") ||
                                item.getType().equals("image/pjpeg") ||
                                item.getType().equals("image/png") ||
                                item.getType().equals("image/bmp")) {
                            items.add(item);
                        }
                    }
                    return items;
                });
    }
}
