/*
 * Converts a list of Drive API File objects into GoogleDriveItem entries, one per file and in the
 * same order; an empty input gives an empty list.
 */
package app.drive;

import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.List;

import functions.Function;

public class DriveItemMapper implements Function<List<File>, List<DriveItem2>> {

    @Override
    public List<DriveItem2> apply(List<File> driveItemList) {
        List<DriveItem2> newList = new ArrayList<>();
        for (File driveItem : driveItemList) {
            newList.add(new GoogleDriveItem(driveItem));
        }

        return newList;
    }

}
