/*
 * Request body that asks for one id together with a fixed set of properties. The nested
 * PropertiesBody and ProjectBody flag every requested field with 1.
 */
package com.dalreza.s2s.model.body;

import com.google.gson.annotations.Expose;

public class IdsBody {
    @Expose
    public long[] ids;

    @Expose
    PropertiesBody properties = new PropertiesBody();

    /**
     * The single id is wrapped in a one-element array, so new IdsBody(42) serializes ids as [42].
     */
    public IdsBody(long id) {
        ids = new long[]{id};
    }

    /**
     * Every flag defaults to 1, and nothing in the shown code changes them.
     */
    class PropertiesBody {
        @Expose
        public int tracking_id = 1;

        @Expose
        public int is_fillable = 1;

        @Expose
        public int editor_link = 1;

        @Expose
        public int pdf_url = 1;

        @Expose
        public ProjectBody project = new ProjectBody();

        class ProjectBody {
            @Expose
            public int is_template = 1;

            @Expose
            public int folderid = 1;

            @Expose
            public int status = 1;

            @Expose
            public int filename = 1;

            @Expose
            public int file_type = 1;

            @Expose
            public int modified = 1;
        }
    }
}
