/*
 * RxJava mapping function that turns a list of Drive API files into CloudItems. Each file is
 * wrapped in a GoogleDriveItem, and the input order is kept.
 */
package com.dratavo.common_uses.utils.cloud_items;

import com.google.api.services.drive.model.File;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GoogleFilesMaper implements Function<List<File>, List<CloudItem>> {

    @Override
    public List<CloudItem> apply(List<File> files) {
        List<CloudItem> cloudItems = new ArrayList<>();
        for (File file : files)
            cloudItems.add(new GoogleDriveItem(file));
        return cloudItems;
    }

}
