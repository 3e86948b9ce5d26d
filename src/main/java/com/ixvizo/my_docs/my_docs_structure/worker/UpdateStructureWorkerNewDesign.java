/*
 * Runs background loads of document structure through WorkManager. A caller uses proceed, which
 * packs every argument into the work's input Data under fixed keys and enqueues one unique job
 * that replaces any earlier one. When the job runs, createWork reads the stored type number, picks
 * the matching LoadType and runs its repository Completable. Success returns the input data as
 * output, and any error becomes a failure result that carries a message, plus an offline flag for
 * TransferException.
 */
package com.ixvizo.my_docs.my_docs_structure.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.ixvizo.my_docs.MyDocsRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.NoSuchElementException;

import app.mydocs.structure.MyDocsStructure;

import updatestructure.UpdateStructureWorkerKt;

import validation.TransferException;

public final class UpdateStructureWorkerNewDesign extends RxWorker {
    public static final Companion Companion = new Companion();

    /**
     * Static entry point that passes its arguments unchanged to Companion.enqueueLoad.
     */
    public static void proceed(WorkManager workManager, long dataKey, LoadType loadType, long boxIdFlag, int pageToLoad, int pageSize, String searchQuery, boolean folderSharedWithMe) {
        Companion.enqueueLoad(workManager, dataKey, loadType, boxIdFlag, pageToLoad, pageSize, searchQuery, folderSharedWithMe);
    }
    /**
     * Repository that every LoadType calls. The worker takes it as an extra constructor argument,
     * so a custom WorkerFactory has to supply it because the default factory only passes context
     * and params.
     */
    private final MyDocsRepository model;

    public UpdateStructureWorkerNewDesign(MyDocsRepository model,
                                          Context applicationContext,
                                          WorkerParameters params) {
        super(applicationContext, params);
        this.model = model;
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // Linear scan for the constant whose number equals the stored type. A missing key reads as
        // 0, which no constant uses, so the scan falls through to the exception below.
        for (LoadType loadType : LoadType.values()) {
            if (loadType.getType() == getInputData().getInt("UPDATE_STRUCTURE_WORKER_STRUCTURE_TYPE_KEY", 0)) {
                // andThen emits success only after the load completes. The output data is the
                // input data itself, so observers of the work can read back the request
                // parameters.
                Single<ListenableWorker.Result> result = loadType.load(model, getInputData())
                        .andThen(Single.just(ListenableWorker.Result.success(getInputData())))
                        .onErrorResumeNext(it -> {
                            String message;
                            Data.Builder builder = it instanceof TransferException ?
                                    new Data.Builder()
                                            .putBoolean("UPDATE_STRUCTURE_WORKER_OFFLINE", true) :
                                    new Data.Builder();

                            // The cause's message is preferred over the wrapper's own. If both are
                            // null, a null string is stored under the tag key.
                            Throwable cause = it.getCause();
                            String cause_message = cause != null ? cause.getMessage() : null;
                            if (cause_message != null) {
                                message = cause_message;
                            } else
                                message = it.getMessage();

                            // Errors become a failure Result instead of an error signal, so the
                            // work ends as failed with readable output data.
                            return Single.just(ListenableWorker.Result.failure(builder.putString("UPDATE_STRUCTURE_WORKER_TAG", message)
                                    .build()));
                        });
                return result;
            }
        }
        // Reached only when no constant matches the stored type number.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Each constant pairs a type number, which enqueueLoad stores in the input data, with the
     * repository call it runs. The numbers 1 to 7 must stay distinct for createWork's lookup to
     * pick the right one.
     */
    public enum LoadType {
        /**
         * First page of projects. A normal folder always loads page 0 with the given page size,
         * while a shared-with-me folder calls loadProjectsPage with the stored page, which
         * defaults to 1.
         */
        ProjectDefault(1) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                long boxIdFlag = inputData.getLong("UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY", 0L);
                int pageSize = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_SIZE_KEY", 0);

                boolean sharedWithMe = inputData.getBoolean("FOLDER_SHARED_WITH_ME_KEY", false);
                if (!sharedWithMe) {
                    return model.loadProjects(UpdateStructureWorkerKt.getDataKey(inputData), boxIdFlag,
                            0, pageSize);
                } else {
                    return model.loadProjectsPage(inputData.getLong("UPDATE_STRUCTURE_WORKER_DATA_KEY", 0L),
                            inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 1));
                }
            }
        },
        /**
         * Same split as ProjectDefault, but the normal branch uses the stored page with a default
         * of 0. The shared branch reads the same key with a default of 1.
         */
        ProjectPagination(2) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                long boxIdFlag = inputData.getLong("UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY", 0L);
                int page = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 0);
                int pageSize = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_SIZE_KEY", 0);

                boolean sharedWithMe = inputData.getBoolean("FOLDER_SHARED_WITH_ME_KEY", false);
                if (!sharedWithMe) {
                    return model.loadProjects(UpdateStructureWorkerKt.getDataKey(inputData), boxIdFlag,
                            page, pageSize);
                } else {
                    return model.loadProjectsPage(inputData.getLong("UPDATE_STRUCTURE_WORKER_DATA_KEY", 0L),
                            inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 1));
                }

            }
        },
        /**
         * Reloads the whole structure for the data key and box flag, read through the helper
         * accessors rather than raw keys.
         */
        Refresh(3) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                return model.loadStructure(UpdateStructureWorkerKt.getDataKey(inputData),
                        UpdateStructureWorkerKt.getBoxIdFlag(inputData));
            }
        },
        Search(4) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                String query = inputData.getString("UPDATE_STRUCTURE_WORKER_QUERY_KEY");
                Completable completable;
                if (TextUtils.isEmpty(query)) {
                    // an empty query clears the previous search results
                    completable = Observable.just(new MyDocsStructure.Builder().build())
                            .flatMapCompletable(structure -> model.deleteSearchProjects());
                } else {
                    int pageToLoad = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 1);
                    // Only completion matters. Each emitted structure maps to an already-completed
                    // Completable, so the work succeeds once the search stream finishes.
                    completable = model.search(query, pageToLoad)
                            .flatMapCompletable(structure -> Completable.complete());
                }
                return completable;
            }
        },
        /**
         * Loads one page of a shared folder. The folder id comes from the general data key, and
         * the page defaults to 1.
         */
        SharedWithMeFolder(5) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                long folderId = inputData.getLong("UPDATE_STRUCTURE_WORKER_DATA_KEY", 0L);

                int pageToLoad = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 1);
                return model.loadProjectsPage(folderId, pageToLoad);
            }
        },
        FilledForms(6) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                // The general data key serves here as the id whose filled forms are loaded, one
                // page at a time.
                long dataId = inputData.getLong("UPDATE_STRUCTURE_WORKER_DATA_KEY", 0L);
                int pageToLoad = inputData.getInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", 1);

                return model.loadFilledForms(dataId, pageToLoad);
            }
        },
        TrashBin(7) {
            @Override
            public Completable load(MyDocsRepository model, Data inputData) {
                // Only the box flag is read from the input; page and page size are passed as 0.
                long boxIdFlag = inputData.getLong("UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY", 0L);

                // -100 stands for the trash bin folder
                return model.loadProjects(-100L, boxIdFlag, 0, 0);
            }
        };

        /**
         * Number stored under the structure type key, and compared in createWork to pick this
         * constant.
         */
        private final int type;

        LoadType(int threadType) {
            type = threadType;
        }

        public final int getType() {
            return type;
        }

        /**
         * Returns deferred repository work, and nothing runs until createWork subscribes to it.
         */
        public abstract Completable load(MyDocsRepository model, Data inputData);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void enqueueLoad(WorkManager workManager, long dataKey, LoadType loadType, long boxIdFlag, int pageToLoad, int pageSize, String searchQuery, boolean folderSharedWithMe) {
            // Every argument is stored even when a LoadType ignores it, and each constant reads
            // only the keys it needs. A null searchQuery is allowed, reads back as null, and
            // Search treats it as empty.
            Data inputData = new Data.Builder()
                    .putLong("UPDATE_STRUCTURE_WORKER_DATA_KEY", dataKey)
                    .putBoolean("FOLDER_SHARED_WITH_ME_KEY", folderSharedWithMe)
                    .putString("UPDATE_STRUCTURE_WORKER_QUERY_KEY", searchQuery)
                    .putInt("UPDATE_STRUCTURE_WORKER_STRUCTURE_TYPE_KEY", loadType.getType())
                    .putInt("UPDATE_STRUCTURE_WORKER_PAGE_SIZE_KEY", pageSize)
                    .putInt("UPDATE_STRUCTURE_WORKER_PAGE_KEY", pageToLoad)
                    .putLong("UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY", boxIdFlag)
                    .build();

            final Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // the second setConstraints call replaces the CONNECTED constraints set first
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateStructureWorkerNewDesign.class)
                    .setConstraints(constraints)
                    .addTag("UPDATE_STRUCTURE_WORKER_TAG")
                    .setInputData(inputData)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                    .build();

            // REPLACE under one shared unique name cancels any pending or running structure load
            // of any type. For example, a new search replaces a queued pagination load, so only
            // the latest request goes on.
            workManager.beginUniqueWork("UPDATE_STRUCTURE_WORKER_TAG",
                    ExistingWorkPolicy.REPLACE,
                    request).enqueue();
        }
    }
}
