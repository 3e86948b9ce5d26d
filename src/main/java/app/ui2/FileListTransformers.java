/*
 * RxJava transformers for file lists. One moves work to the io scheduler and delivers results on
 * the Android main thread. One sorts each emitted list with directories first. One turns each
 * sorted list into FileSource rows with folder and file section headers. The header step relies on
 * the sort running before it, because it only adds a header at the start and where directories
 * change to files.
 */
package app.ui2;

import android.content.Context;

import com.dratavo.common_uses.CommonConstants;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import app.drive.DriveItem2;
import app.drive.FileSource;

public class FileListTransformers {
    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return upstream -> subscribeOnIoObserveMain(upstream);
    }

    private static ObservableSource subscribeOnIoObserveMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Comparing d2 before d1 orders directories (true) ahead of files (false).
     */
    private static int compareDirsFirst(DriveItem2 d1, DriveItem2 d2) {
        return Boolean.compare(d2.isDir(), d1.isDir());
    }

    /**
     * concatMap sorts each emitted list in turn and keeps the lists in their emission order.
     */
    private static ObservableSource sortFilesFirst(Observable upstream) {
        return upstream
                .concatMap((Function<List, Observable>) list -> Observable.fromIterable(list)
                        .toSortedList((d1, d2) -> compareDirsFirst((DriveItem2) d1, (DriveItem2) d2))
                        .toObservable());
    }

    /**
     * For [dirA, dirB, f1] the result is [folders header, dirA, dirB, files header, f1]. An empty
     * list gives an empty result.
     */
    private static List addSectionHeaders(Context context, List list) {
        List result = new ArrayList();
        if (list.size() == 0) return result;
        if (((DriveItem2) list.get(0)).isDir()) {
            result.add(new FileSource(context.getString(CommonConstants.foldersTitle)));
        }
        if (((DriveItem2) list.get(0)).isFile()) {
            result.add(new FileSource(context.getString(CommonConstants.filesTitle)));
        }
        for (int i = 0; i < list.size(); i++) {
            result.add(new FileSource((DriveItem2) list.get(i)));
            if (i < list.size() - 1 && ((DriveItem2) list.get(i + 1)).isFile()
                    && ((DriveItem2) list.get(i)).isDir()) {
                result.add(new FileSource(context.getString(CommonConstants.filesTitle)));
            }
        }
        return result;
    }

    private static ObservableSource addSectionHeadersFlow(final Context context, Observable upstream) {
        return upstream.map(list -> addSectionHeaders(context, (List) list));
    }

    public static ObservableTransformer<List<DriveItem2>, List<DriveItem2>> sortTransformer() {
        return upstream -> sortFilesFirst(upstream);
    }

    public static ObservableTransformer<List<DriveItem2>, List<FileSource>> sectionHeadersTransformer(final Context context) {
        return upstream -> {
            return addSectionHeadersFlow(context, upstream);
        };
    }
}
