package com.ixvizo.my_docs.model

import com.dratavo.mydocs.data.Project

class RecentProject : Project() {

    /**
     * Every instance, including ones built by Gson, is flagged as recent.
     */
    init
    {
        isRecent = true
    }
}
