package structure;

import c1.o_2;

import com.ixvizo.my_docs.MyDocsRepository;
import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerNewDesign;

import app.mydocs.db.FolderMetaData;
import app.mydocs.structure.MyDocsStructure;

import gp.x_2;

import qp.l_2;

import rp.j_2;

public final class UpdateStructureAction implements StructureOperation<UpdateStructureAction.UpdateParams> {

    private static void runUpdate(UpdateParams params) {
        j_2.f(params, "$data");

        UpdateStructureWorkerNewDesign.Companion companion =
                UpdateStructureWorkerNewDesign.Companion;

        UpdateParams updateParams = params;

        o_2 workManager = updateParams.getWorkManager();
        long folderId = updateParams.getFolderId();
        UpdateStructureWorkerNewDesign.LoadType loadType = updateParams.getLoadType();
        long syncToken = updateParams.getSyncToken();
        FolderMetaData metaData = updateParams.getMetaData();

        // With no metadata, one page is assumed.
        int pagesTotal = metaData == null ? 1 : metaData.getPagesTotal();
        // The page size is passed where enqueueLoad takes the current page.
        int currentPage = updateParams.getPageSize();
        String tag = updateParams.getTag();
        FolderMetaData metaData2 = updateParams.getMetaData();

        // Missing metadata counts as no sort reset.
        boolean isSortReset = metaData2 != null ? metaData2.isSortReset() : false;
        companion.enqueueLoad(workManager, folderId, loadType, syncToken, pagesTotal, currentPage, tag, isSortReset);

    }
    @Override
    public fo.b_2 build(MyDocsRepository model, UpdateParams data) {
        j_2.f(model, "model");
        j_2.f(data, "data");

        // The work is only enqueued when the completable is subscribed, once per subscription.
        fo.b_2 completable = fo.b_2.n(
                () -> runUpdate(data)
        );
        j_2.e(completable, "fromAction {\n        Upd" +
                "\u2026 ?: false\n        )\n    }");

        return completable;
    }



    public static final class UpdateParams extends StructureOperation.Params {
        private final o_2 workManager;
        private final long folderId;
        private final UpdateStructureWorkerNewDesign.LoadType loadType;
        private final long syncToken;
        private final String tag;

        public UpdateParams(o_2 workManager, long folderId, UpdateStructureWorkerNewDesign.LoadType loadType, long syncToken, FolderMetaData folderMetaData, String tag, boolean flag, int defaultsMask, rp.e_2 defaultConstructorMarker) {
            // Bit 32 makes tag null and bit 64 makes flag false, ignoring the values passed.
            this(workManager,
                    folderId,
                    loadType,
                    syncToken,
                    folderMetaData,
                    (defaultsMask & 32) != 0 ? null : tag, (defaultsMask & 64) != 0 ? false : flag);
        }

        public UpdateParams(o_2 workManager, long folderId, UpdateStructureWorkerNewDesign.LoadType loadType, long syncToken, FolderMetaData folderMetaData, String tag, boolean flag) {
            super(folderMetaData, 100);
            j_2.f(workManager, "workManager");
            j_2.f(loadType, "loadType");
            this.workManager = workManager;
            this.folderId = folderId;
            this.loadType = loadType;
            this.syncToken = syncToken;
            // The flag is accepted but not stored.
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

        public final o_2 getWorkManager() {
            return workManager;
        }
    }

    @Override
    public io.b_2 execute(MyDocsRepository myDocsRepository, UpdateParams updateParams, l_2<? super Throwable, x_2> onError, l_2<? super MyDocsStructure, x_2> onSuccess) {
        return StructureOperation.DefaultImpls.execute(this, myDocsRepository, updateParams, onError, onSuccess);
    }
}
