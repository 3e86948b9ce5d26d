/*
 * Loads the document structure from the local database as Rx Singles, in one of three variants:
 * root category, ordinary folder or filled forms. The companion factory picks the variant from two
 * flags. Each variant runs its query through the model or its dao and turns an empty-result error
 * into an empty structure made by the default Builder, while other errors pass on. The query runs
 * on the dedicated database scheduler and its result arrives on the Android main thread. The
 * container carries the location string and folder id that the variants read, plus metadata and a
 * fixed page size of 100 for the base container.
 */
package com.ixvizo.my_docs.my_docs_structure.structure_provider

import androidx.room.EmptyResultSetException

import com.ixvizo.my_docs.MyDocsModelNewDesign
import com.ixvizo.my_docs.model.BottomCategory
import com.ixvizo.my_docs.model.MyDocsStructureNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.DataBaseEmptyResultException
import com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign
import com.dratavo.common_uses.utils.CustomSchedulers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class DataBaseMyDocsStructureProvider : MyDocsStructureProvider<DataBaseMyDocsStructureProvider.DataBaseContainer> {

    class DataBaseContainer(
        val location: String,
        val folderId: Long,
        metaData: ProjectsMetaDataNewDesign?
    ) : MyDocsStructureProvider.Container(metaData, 100)

    companion object {
        /**
         * Root wins when both flags are true: (true, true) gives the root provider, and (false,
         * false) gives the folder provider.
         */
        fun dataBaseStructureProviderFactory(root: Boolean, filledForms: Boolean): MyDocsStructureProvider<DataBaseContainer> {
            return when {
                root -> DataBaseRootMyDocsStructureProvider()
                filledForms -> DataBaseFilledFormsMyDocsStructureProvider()
                else -> DataBaseFolderMyDocsStructureProvider()
            }
        }

        // Folders -3 and -4 are read from the database under folder id -41
        private fun correctFolderIdForDb(folderId: Long): Long {
            // Any other id, including other negative ids, passes through unchanged.
            return if (folderId == -3L || folderId == -4L)
                -41L
            else
                folderId
        }
    }

    class DataBaseRootMyDocsStructureProvider : DataBaseMyDocsStructureProvider() {
        override fun provideStructure(model: MyDocsModelNewDesign, data: DataBaseContainer): Any {
            // The location string must match a category, because the non-null assertion throws at
            // call time, before any Single exists.
            return BottomCategory.getCategoryByParentIdName(data.location)!!.getFromDb(model.dao)
                .onErrorResumeNext {
                    // Only Room's EmptyResultSetException becomes an empty structure here, while
                    // the other two variants catch DataBaseEmptyResultException instead.
                    if (it is EmptyResultSetException) {
                        Single.just(MyDocsStructureNewDesign.Builder().build())
                    } else {
                        Single.error(it)
                    }
                }
                .subscribeOn(CustomSchedulers.myDocsDbScheduler)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    class DataBaseFolderMyDocsStructureProvider : DataBaseMyDocsStructureProvider() {
        override fun provideStructure(model: MyDocsModelNewDesign, data: DataBaseContainer): Any {
            // The id is mapped first, so folder -3 or -4 queries -41, whereas the filled-forms
            // variant passes its folder id unchanged.
            return model.getStructureFromDb(correctFolderIdForDb(data.folderId), data.location)
                .onErrorResumeNext {
                    if (it is DataBaseEmptyResultException) {
                        Single.just(MyDocsStructureNewDesign.Builder().build())
                    } else {
                        Single.error(it)
                    }
                }
                .subscribeOn(CustomSchedulers.myDocsDbScheduler)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    class DataBaseFilledFormsMyDocsStructureProvider : DataBaseMyDocsStructureProvider() {
        override fun provideStructure(model: MyDocsModelNewDesign, data: DataBaseContainer): Any {
            return model.filledFormsFromDb(data.folderId)
                .onErrorResumeNext {
                    if (it is DataBaseEmptyResultException) {
                        Single.just(MyDocsStructureNewDesign.Builder().build())
                    } else {
                        Single.error(it)
                    }
                }
                .subscribeOn(CustomSchedulers.myDocsDbScheduler)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
