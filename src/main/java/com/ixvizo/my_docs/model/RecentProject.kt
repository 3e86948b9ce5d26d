package com.ixvizo.my_docs.model

import com.dratavo.mydocs.data.Project

class RecentProject : Project() {

    /**
     * Every instance is flagged as recent; Gson overwrites the flag, so cloneToRecentProject sets it again.
     */
    init
    {
        isRecent = true
    }
}
