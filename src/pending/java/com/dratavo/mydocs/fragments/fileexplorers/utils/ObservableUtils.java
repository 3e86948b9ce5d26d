/*
 * RxJava transformers for the file explorer: one moves work to the io scheduler and sends results
 * to the main thread, one sorts cloud items so directories come first, and one turns the sorted
 * list into adapter rows with "folders" and "files" header rows. The header logic in
 * transformItems expects the directories-first order that sortItems produces.
 */
package com.dratavo.mydocs.fragments.fileexplorers.utils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.data.cloud.CloudItem;
import com.dratavo.mydocs.fragments.fileexplorers.AdapterItem;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ObservableUtils {

	public static <T> ObservableTransformer<T, T> applySchedulers() {
		return observable -> observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * toSortedList waits for the upstream to complete, so if several lists are emitted they are
	 * merged into one sorted list. The comparator puts a directory before a non-directory because
	 * true compares greater than false.
	 */
	public static ObservableTransformer<List<CloudItem>, List<CloudItem>> sortItems() {
		// Directories come before files
		return observable -> observable
				.flatMap(Observable::fromIterable)
				.toSortedList((obj1, obj2) -> Boolean.valueOf(obj2.isDir()).compareTo(obj1.isDir()))
				.toObservable();
	}

	/**
	 * Each item is wrapped in an AdapterItem, with header rows added. For example, [dir1, dir2,
	 * file1] becomes [Folders, dir1, dir2, Files, file1], and an empty list gives an empty list
	 * with no headers.
	 */
	public static ObservableTransformer<List<CloudItem>, List<AdapterItem>> transformItems() {
		return observable -> observable
				.map(items -> {
					List<AdapterItem> data = new ArrayList<>();
					if (items.size() == 0) {
						return data;
					}

					// Only the first item decides the opening header, so this is correct only when
					// directories are sorted before files.
					if (items.get(0).isDir()) {
						data.add(new AdapterItem(DrataVoApplication.getAppContext().getString(R.string.list_item_header_folders)));
					}
					if (items.get(0).isFile()) {
						data.add(new AdapterItem(DrataVoApplication.getAppContext().getString(R.string.list_item_header_files)));
					}

					for (int i = 0; i < items.size(); i++) {
						data.add(new AdapterItem(items.get(i)));
						// A files header is added at the single place where a directory is
						// followed by a file. This is the switch from the directory block to the
						// file block.
						if (i < items.size() - 1
								&& items.get(i + 1).isFile()
								&& items.get(i).isDir()) {
							data.add(new AdapterItem(DrataVoApplication.getAppContext().getString(R.string.list_item_header_files)));
						}
					}

					return data;
				});
	}
}
