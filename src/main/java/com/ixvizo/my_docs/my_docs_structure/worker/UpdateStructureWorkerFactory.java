package com.ixvizo.my_docs.my_docs_structure.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.ixvizo.my_docs.MyDocsRepository;

/**
 * Builds the documents list's structure worker with the repository it loads into; any other worker
 * is left to WorkManager's default factory.
 */
public final class UpdateStructureWorkerFactory extends WorkerFactory {

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        if (!UpdateStructureWorkerNewDesign.class.getName().equals(workerClassName)) {
            return null;
        }
        return new UpdateStructureWorkerNewDesign(MyDocsRepository.create(), appContext, workerParameters);
    }
}
