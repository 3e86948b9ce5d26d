/*
 * Request body asking for details of one project, with each requested property marked by 1.
 */
package com.dalreza.s2s.model.body;

import com.google.gson.annotations.Expose;

public class S2SProjectInfoBody {
    @Expose
    Properties properties = new Properties();
    @Expose
    public long[] ids;

    public S2SProjectInfoBody(long projectId) {
        // A single-element array, so new S2SProjectInfoBody(15) sends ids [15].
        ids = new long[]{projectId};
    }

    /**
     * All flags default to 1, and nothing in this class changes them.
     */
    class Properties {
        @Expose
        public int editor_link = 1;
        @Expose
        public int is_fillable = 1;
        @Expose
        public int pdf_url = 1;
        @Expose
        public int tracking_id = 1;
        @Expose
        public Project project = new Project();

        class Project {
            @Expose
            public int file_type = 1;
            @Expose
            public int filename = 1;
            @Expose
            public int folderid = 1;
            @Expose
            public int is_template = 1;
            @Expose
            public int modified = 1;
            @Expose
            public int status = 1;
        }
    }
}
