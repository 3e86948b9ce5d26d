/*
 * Adds a search flag to Project, true by default.
 */
package com.ixvizo.my_docs.model

import com.dratavo.mydocs.data.Project

class SearchProject : Project()
{
    var isSearch = true
}
