package com.dratavo.mydocs.data;

import pa.c_2;

/**
 * Response wrapper whose single project field is read from the "project" key.
 */
public class ProjectInfoResponse
{
    /**
     * Inner, non-static class, so Gson must build instances without a ProjectInfoResponse outer
     * reference; the names map one to one to server keys.
     */
    public class Project
    {
        @pa.a_2
        @c_2( "id" )
        public String id;

        @pa.a_2
        @c_2( "userid" )
        public String userid;

        @pa.a_2
        @c_2( "fileid" )
        public String fileid;

        @pa.a_2
        @c_2( "s2s_id" )
        public String s2sId;

        @pa.a_2
        @c_2( "formid" )
        public int formid;

        @pa.a_2
        @c_2( "ver" )
        public String ver;

        @pa.a_2
        @c_2( "basename" )
        public String basename;

        /**
         * Typed as Object because the shape of "size" is not fixed here; Size describes one
         * possible form with width and height.
         */
        @pa.a_2
        @c_2( "size" )
        public Object size;

        @pa.a_2
        @c_2( "url" )
        public String url;

        @pa.a_2
        @c_2( "fax" )
        public String fax;

        @pa.a_2
        @c_2( "create_date" )
        public String createDate;

        @pa.a_2
        @c_2( "doc_ver" )
        public String docVer;

        @pa.a_2
        @c_2( "pages" )
        public int pages;

        @pa.a_2
        @c_2( "is_share" )
        public String isShare;

        @pa.a_2
        @c_2( "is_symlink" )
        public boolean isSymlink;

        @pa.a_2
        @c_2( "status" )
        public String status;

        @pa.a_2
        @c_2( "pdf_url" )
        public String pdfUrl;

        @pa.a_2
        @c_2( "filename_as_pdf" )
        public String filenameAsPdf;

        @pa.a_2
        @c_2( "upload_type" )
        public String uploadType;

        @pa.a_2
        @c_2( "filename" )
        public String filename;

        @pa.a_2
        @c_2( "print_all" )
        public String printAll;

        @pa.a_2
        @c_2( "print" )
        public String print;

        @pa.a_2
        @c_2( "server" )
        public String server;

        @pa.a_2
        @c_2( "agent" )
        public String agent;

        @pa.a_2
        @c_2( "modified" )
        public String modified;

        @pa.a_2
        @c_2( "actual_pages" )
        public int actualPages;

        @pa.a_2
        @c_2( "folderid" )
        public String folderid;

        @pa.a_2
        @c_2( "ispaid" )
        public String ispaid;

        @pa.a_2
        @c_2( "is_fillable" )
        public int isFillable;

        @pa.a_2
        @c_2( "is_template" )
        public String isTemplate;

        @pa.a_2
        @c_2( "clone_state" )
        public String cloneState;

        @pa.a_2
        @c_2( "parent_id" )
        public String parentId;

        @pa.a_2
        @c_2( "system_info" )
        public String systemInfo;

        @pa.a_2
        @c_2( "file_type" )
        public String fileType;

        @pa.a_2
        @c_2( "file_convert" )
        public String fileConvert;

        @pa.a_2
        @c_2( "functionality_id" )
        public String functionalityId;

        public class Size
        {
            @pa.a_2
            @c_2( "width" )
            public int width;

            @pa.a_2
            @c_2( "height" )
            public int height;
        }
    }

    @pa.a_2
    @c_2( "project" )
    public Project project;

    /**
     * Numeric project conversion states; status holds the code, from 0 for STATE_OLD up to 6 for
     * STATE_PROTECTED.
     */
    public enum ProjectStatus
    {
        STATE_OLD( 0 ),
        STATE_NOT_CONVERTED( 1 ),
        STATE_PROGRESS( 2 ),
        STATE_FINISHED( 3 ),
        STATE_ERROR( 4 ),
        STATE_WAIT_PDF( 5 ),
        STATE_PROTECTED( 6 );

        public int status;

        ProjectStatus( int code )
        {
            this.status = code;
        }

    }
}
