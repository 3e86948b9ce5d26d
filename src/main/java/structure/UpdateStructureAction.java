/*
 * Wraps the scheduling of a structure load in WorkManager as an RxJava Completable. build defers
 * the work with Completable.fromAction, so nothing is enqueued until the Completable is
 * subscribed. runUpdate then reads its values from UpdateParams, fills in defaults for missing
 * folder metadata and calls UpdateStructureWorkerNewDesign.Companion.enqueueLoad. UpdateParams
 * carries the WorkManager, folder id, load type, sync token and tag, while the inherited Params
 * holds the metadata.
 */
package structure;

import androidx.work.WorkManager;

import com.ixvizo.my_docs.MyDocsRepository;
import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerNewDesign;

import app.mydocs.db.FolderMetaData;
import app.mydocs.structure.MyDocsStructure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStructureAction implements StructureOperation<UpdateStructureAction.UpdateParams> {

    /**
     * Runs on whichever thread subscribes to the Completable, since build adds no scheduler; all
     * values are read from params at that moment.
     */
    private static void runUpdate(UpdateParams params) {
        Intrinsics.checkNotNullParameter(params, "$data");

        WorkManager workManager = params.getWorkManager();
        long folderId = params.getFolderId();
        UpdateStructureWorkerNewDesign.LoadType loadType = params.getLoadType();
        long syncToken = params.getSyncToken();
        FolderMetaData metaData = params.getMetaData();

        // Without metadata the load is enqueued as one page in total; with metadata, its
        // getPagesTotal value is used as is.
        int pagesTotal = metaData == null ? 1 : metaData.getPagesTotal();
        // getPageSize comes from the inherited Params and is what enqueueLoad receives in its
        // currentPage position.
        int currentPage = params.getPageSize();
        String tag = params.getTag();
        FolderMetaData metaData2 = params.getMetaData();

        // Missing metadata counts as not shared with me.
        boolean folderSharedWithMe = metaData2 != null ? metaData2.isFolderSharedWithMe() : false;
        UpdateStructureWorkerNewDesign.Companion.enqueueLoad(workManager, folderId, loadType, syncToken, pagesTotal, currentPage, tag, folderSharedWithMe);

    }
    @Override
    public io.reactivex.Completable build(MyDocsRepository model, UpdateParams data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");

        io.reactivex.Completable completable = io.reactivex.Completable.fromAction(
                () -> runUpdate(data)
        );
        Intrinsics.checkNotNullExpressionValue(completable, "fromAction {\n        Upd" +
                "\u2026 ?: false\n        )\n    }");

        return completable;
    }



    public static final class UpdateParams extends StructureOperation.Params {
        private final WorkManager workManager;
        private final long folderId;
        private final UpdateStructureWorkerNewDesign.LoadType loadType;
        private final long syncToken;
        private final String tag;

        /**
         * Fills omitted arguments from defaultsMask: bit 32 replaces tag with null and bit 64
         * replaces flag with false. For example, mask 96 nulls tag and clears flag, while mask 32
         * changes only tag. The marker is ignored.
         */
        public UpdateParams(WorkManager workManager, long folderId, UpdateStructureWorkerNewDesign.LoadType loadType, long syncToken, FolderMetaData folderMetaData, String tag, boolean flag, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this(workManager,
                    folderId,
                    loadType,
                    syncToken,
                    folderMetaData,
                    (defaultsMask & 32) != 0 ? null : tag, (defaultsMask & 64) != 0 ? false : flag);
        }

        public UpdateParams(WorkManager workManager, long folderId, UpdateStructureWorkerNewDesign.LoadType loadType, long syncToken, FolderMetaData folderMetaData, String tag, boolean flag) {
            // Metadata may be null here, and runUpdate handles that case; tag is not null-checked,
            // unlike workManager and loadType.
            super(folderMetaData, 100);
            Intrinsics.checkNotNullParameter(workManager, "workManager");
            Intrinsics.checkNotNullParameter(loadType, "loadType");
            this.workManager = workManager;
            this.folderId = folderId;
            this.loadType = loadType;
            this.syncToken = syncToken;
            this.tag = tag;
        }

        public final long getSyncToken() {
            return syncToken;
        }

        public final long getFolderId() {
            return folderId;
        }

        public final UpdateStructureWorkerNewDesign.LoadType getLoadType() {
            return loadType;
        }

        public final String getTag() {
            return tag;
        }

        public final WorkManager getWorkManager() {
            return workManager;
        }
    }

    @Override
    public io.reactivex.disposables.Disposable execute(MyDocsRepository myDocsRepository, UpdateParams updateParams, Function1<? super Throwable, Unit> onError, Function1<? super MyDocsStructure, Unit> onSuccess) {
        // Delegates to the shared StructureOperation default implementation with this action as
        // the operation.
        return StructureOperation.DefaultImpls.execute(this, myDocsRepository, updateParams, onError, onSuccess);
    }
}
