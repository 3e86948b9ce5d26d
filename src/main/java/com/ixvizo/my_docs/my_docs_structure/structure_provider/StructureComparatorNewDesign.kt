/*
 * Fetches project lists for a folder in that folder's configured sort order. sort looks up the
 * folder's sort setting. If the setting is a known id, or the request is for the trash bin, it
 * builds a raw SELECT with RawQueryBuilder and runs it through the dao. Otherwise it falls back to
 * the dao's per-folder query. RawQueryBuilder fields start empty and each setter returns the
 * builder, so calls can chain in any order before build.
 */
package com.ixvizo.my_docs.my_docs_structure.structure_provider

import androidx.sqlite.db.SimpleSQLiteQuery

import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDaoNewDesign
import com.dratavo.SortListBuilder
import com.dratavo.mydocs.data.Project

import io.reactivex.Single

class StructureComparatorNewDesign {

    class RawQueryBuilder {
        private var tableName: String = ""
        private var customArgs: String = ""
        private var sortBy: String = ""
        private var order: String = ""
        private var isFilledForms: Boolean = false

        fun setTableName(tableName: String): RawQueryBuilder {
            this.tableName = tableName
            return this
        }

        fun setCustomArgs(customArgs: String): RawQueryBuilder {
            this.customArgs = customArgs
            return this
        }

        fun setSortBy(sortBy: String): RawQueryBuilder {
            this.sortBy = sortBy
            return this
        }

        fun setOrder(order: String): RawQueryBuilder {
            this.order = order
            return this
        }

        fun setFilledForms(isFilledForms: Boolean): RawQueryBuilder {
            this.isFilledForms = isFilledForms
            return this
        }

        /**
         * Clauses are appended in a fixed order: table, custom args, ORDER BY column, order word,
         * then ", id" for filled forms. For example, table projects, sortBy name, order ASC and
         * filled forms gives SELECT * FROM projects ORDER BY LOWER("name") ASC, id.
         */
        fun build(): SimpleSQLiteQuery {
            var query = "SELECT * FROM $tableName"
            if (customArgs.isNotEmpty()) {
                query += " $customArgs"
            }
            if (sortBy.isNotEmpty()) {
                query += if (isFilledForms) {
                    " ORDER BY" + " LOWER(\"$sortBy\")"
                } else {
                    " ORDER BY \"$sortBy\""
                }
            }
            if (order.isNotEmpty()) {
                query += " $order"
            }
            if (isFilledForms) {
                query += ", id"
            }
            return SimpleSQLiteQuery(query)
        }
    }

    companion object {

        /**
         * These are the sort ids that send sort down the raw-query path, and matching is exact and
         * case-sensitive.
         */
        val availableSorting = listOf(
            "fromAZ",
            "fromZA",
            "addedNewest",
            "createdNewest",
            "addedOldest",
            "createdOldest"
        )

        /***
         * @param dao Dao for sqlRequest
         * @param folderId id of current folder, to get its sort order
         * @param tableName Name of table to search in
         * @param customArgs filtering params
         * @return a list of projects sorted in the proper order
         */
        fun sort(dao: MyDocsDaoNewDesign, folderId: Long, tableName: String, customArgs: String, isTrashbin: Boolean = false): Single<List<Project>> {
            val sort = SortListBuilder.getSortOrderForFolder(folderId)
            // When isTrashbin is true the raw query is used whatever the sort id is. sort.sortType
            // becomes the order word and sort.sortName the column.
            return if (isTrashbin || availableSorting.contains(sort.id)) {
                dao.getProjectsV2(RawQueryBuilder()
                    .setTableName(tableName)
                    .setCustomArgs(customArgs)
                    .setOrder(sort.sortType)
                    .setSortBy(sort.sortName)
                    .build())
            } else {
                // This fallback ignores tableName and customArgs.
                dao.getProjects(folderId)
            }
        }
    }
}
