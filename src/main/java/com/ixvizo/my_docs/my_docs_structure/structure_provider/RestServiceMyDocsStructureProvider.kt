/*
 * Starts a remote structure update by handing the request to the worker class, without returning
 * any structure. provideStructure wraps the call in a deferred Completable, so nothing is
 * scheduled until something subscribes. The Disposable-returning overload in
 * MyDocsStructureProvider is one such subscriber, and it reports only errors for a Completable.
 * The container gathers the WorkManager, folder, load type, box id, optional search query and
 * sharing flag that are passed through.
 */
package com.ixvizo.my_docs.my_docs_structure.structure_provider

import androidx.work.WorkManager

import com.ixvizo.my_docs.MyDocsModelNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign
import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerNewDesign

import io.reactivex.Completable

class RestServiceMyDocsStructureProvider : MyDocsStructureProvider<RestServiceMyDocsStructureProvider.RestServiceContainer> {
    class RestServiceContainer(
        val workManager: WorkManager,
        val folderId: Long,
        val loadType: UpdateStructureWorkerNewDesign.LoadType,
        val boxId: Long,
        metaData: ProjectsMetaDataNewDesign?,
        val query: String? = null,
        val folderSharedWithMe: Boolean = false
    ) : MyDocsStructureProvider.Container(metaData, 100)

    /**
     * The narrower Completable return type still overrides the Any-returning method, and the
     * generic overload then matches the result as a Completable.
     */
    override fun provideStructure(model: MyDocsModelNewDesign, data: RestServiceContainer): Completable {
        return Completable.fromAction {
            // Without metadata the request starts at page 1 and takes folderSharedWithMe from the
            // container; otherwise the metadata value is passed.
            UpdateStructureWorkerNewDesign.proceed(
                data.workManager,
                data.folderId,
                data.loadType,
                data.boxId,
                data.metaData?.currentPage ?: 1,
                data.pageSize,
                data.query,
                data.metaData?.folderSharedWithMe ?: data.folderSharedWithMe
            )
        }
    }
}
