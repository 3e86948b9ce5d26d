/*
 * Picks a project's date text: its modify value when sorting by "modified", otherwise its created
 * value.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import com.dratavo.SortListBuilder
import com.dratavo.mydocs.data.Project

object AdapterUtils {

    fun provideDate(project: Project, sortOrder: SortListBuilder.SortOrder?): String =
        if (sortOrder != null && "modified" == sortOrder.sortName) project.modify
        else project.created
}
