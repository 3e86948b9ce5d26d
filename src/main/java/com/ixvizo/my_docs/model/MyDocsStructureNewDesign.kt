/*
 * Bundles a mixed row list of folders and projects with paging metadata for one folder. The
 * Builder collects the values, and build() creates fresh metadata from the paging fields when a
 * folder id was set; otherwise it keeps whatever setMetaData supplied. The two create helpers fill
 * the Builder from a plain projects structure or from a folders-with-projects structure, and the
 * second flattens the nested folders ahead of the projects.
 */
package com.ixvizo.my_docs.model

import com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.ProjectsStructure
import com.dalreza.data.entity.FoldersWithProjectsStructure

data class MyDocsStructureNewDesign private constructor(
    val data: List<Any>,
    var projectsMeta: ProjectsMetaDataNewDesign? = null,
    var isMultiselectAvailable: Boolean = true
) {
    class Builder {
        private var data: MutableList<Any> = mutableListOf()
        private var metaData: ProjectsMetaDataNewDesign? = null
        /**
         * Long.MIN_VALUE means no folder id was set, and build() checks for it; a real id equal to
         * this value would fall back to metaData.
         */
        private var folderId = Long.MIN_VALUE
        private var currentPage: Int = 1
        private var pagesTotal: Int = 1
        private var countProjectsTotal: Int = 0
        private var encryptedInfo: ProjectsStructure.EncryptedInfo? = null
        private var isMultiselectAvailable = true
        private var folderSharedWithMe = false

        fun setData(data: List<Any>) = apply {
            // Copies the caller's list, so later changes to it do not reach the built structure.
            this.data = data.toMutableList()
        }

        fun setFolderId(folderId: Long) = apply {
            this.folderId = folderId
        }

        fun setPage(page: Int) = apply {
            this.currentPage = page
        }

        fun setPages(pages: Int) = apply {
            this.pagesTotal = pages
        }

        fun setProjectsCount(count: Int) = apply {
            this.countProjectsTotal = count
        }

        fun setEncryptedInfo(encryptedInfo: ProjectsStructure.EncryptedInfo) = apply {
            this.encryptedInfo = encryptedInfo
        }

        fun setMetaData(metaData: ProjectsMetaDataNewDesign?) = apply {
            this.metaData = metaData
        }

        fun isMultiselectAvailable(isMultiselectAvailable: Boolean) = apply {
            this.isMultiselectAvailable = isMultiselectAvailable
        }

        fun isFolderSharedWithMe(folderSharedWithMe: Boolean) = apply {
            this.folderSharedWithMe = folderSharedWithMe
        }

        fun build(): MyDocsStructureNewDesign {
            // Once setFolderId has been called, the metadata built here replaces any setMetaData
            // value, and missing encrypted info becomes a default EncryptedInfo(). Page and pages
            // default to 1 and the count to 0.
            val meta = if (folderId != Long.MIN_VALUE) {
                ProjectsMetaDataNewDesign(
                    folderId,
                    currentPage,
                    pagesTotal,
                    countProjectsTotal,
                    encryptedInfo ?: ProjectsStructure.EncryptedInfo()
                )
            } else metaData

            return MyDocsStructureNewDesign(data, meta, isMultiselectAvailable)
        }
    }

    companion object {

        fun create(folderId: Long, structure: ProjectsStructure): MyDocsStructureNewDesign {
            return Builder()
                .setData(structure.rows.toList())
                .setFolderId(folderId)
                .setPage(structure.page)
                .setPages(structure.pagesTotal)
                .setProjectsCount(structure.projectTotal)
                .setEncryptedInfo(structure.encryptedInfo)
                .build()
        }

        fun create(folderId: Long, structure: FoldersWithProjectsStructure): MyDocsStructureNewDesign {
            return Builder()
                .setData(collectFolders(structure.folderStructure.rows.folders) + structure.projectsStructure.rows.toList())
                .setFolderId(folderId)
                .setPage(structure.projectsStructure.page)
                .setPages(structure.projectsStructure.pagesTotal)
                .setProjectsCount(structure.projectsStructure.projectTotal)
                .setEncryptedInfo(structure.projectsStructure.encryptedInfo)
                .build()
        }

        /**
         * Walks depth first and adds each folder before its subfolders after calling
         * countLocationLevel; for A with children B and C, then D, the result is A, B, C, D.
         */
        fun collectFolders(foldersMap: Map<String, Folder>): List<Folder> {
            val result = mutableListOf<Folder>()

            foldersMap.values.forEach {
                it.countLocationLevel()
                result += it
                if (!it.subFolders.isNullOrEmpty())
                    result += collectFolders(it.subFolders)
            }

            return result
        }
    }
}
