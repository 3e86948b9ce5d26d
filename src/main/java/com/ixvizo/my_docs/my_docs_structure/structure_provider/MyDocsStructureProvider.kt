/*
 * Defines the contract that every structure source implements, plus an overload that subscribes to
 * whatever the source returns. The one-argument provideStructure returns Any. The overload checks
 * its runtime type and sends success and error to optional callbacks. It returns the Disposable so
 * the caller can cancel.
 */
package com.ixvizo.my_docs.my_docs_structure.structure_provider

import com.ixvizo.my_docs.MyDocsModelNewDesign
import com.ixvizo.my_docs.model.MyDocsStructureNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

interface MyDocsStructureProvider<T : MyDocsStructureProvider.Container> {
    fun provideStructure(model: MyDocsModelNewDesign, data: T): Any
    fun provideStructure(
        model: MyDocsModelNewDesign,
        data: T,
        doOnError: ((Throwable) -> Unit)? = null,
        doOnSuccess: ((MyDocsStructureNewDesign) -> Unit)? = null
    ): Disposable {
        // A Completable yields no structure, so doOnSuccess is not called for it. Single and
        // Observable values are cast to MyDocsStructureNewDesign, and any other return type fails
        // the Observable cast.
        return when (val structureProvider = provideStructure(model, data)) {
            is Completable -> structureProvider.subscribe({ }, { doOnError?.invoke(it) })
            is Single<*> -> structureProvider.subscribe({ doOnSuccess?.invoke(it as MyDocsStructureNewDesign) }, { doOnError?.invoke(it) })
            else -> (structureProvider as Observable<*>).subscribe({ doOnSuccess?.invoke(it as MyDocsStructureNewDesign) }, { doOnError?.invoke(it) })
        }
    }

    /**
     * Metadata may be null, and both shown subclasses pass a page size of 100.
     */
    open class Container(val metaData: ProjectsMetaDataNewDesign?, val pageSize: Int)
}
