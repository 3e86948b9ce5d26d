/*
 * Models a reply that wraps a single project under the JSON key project, with each inner field
 * bound to its key through @SerializedName. Most values arrive as strings, including flags such as
 * is_share, is_template and clone_state. formid, pages, actual_pages and is_fillable are ints, and
 * is_symlink is a boolean. The ProjectStatus enum pairs each named state with an int code from 0
 * to 6.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class ProjectInfoResponse
{
    /**
     * Non-static inner class, so creating one outside Gson needs an enclosing ProjectInfoResponse
     * instance.
     */
    public class Project
    {
        @Expose
        @SerializedName( "id" )
        public String id;

        @Expose
        @SerializedName( "userid" )
        public String userid;

        @Expose
        @SerializedName( "fileid" )
        public String fileid;

        @Expose
        @SerializedName( "s2s_id" )
        public String s2sId;

        @Expose
        @SerializedName( "formid" )
        public int formid;

        @Expose
        @SerializedName( "ver" )
        public String ver;

        @Expose
        @SerializedName( "basename" )
        public String basename;

        /**
         * Typed Object, so Gson fills it with whatever shape the JSON carries: a map for an
         * object, a Double for a number, a String for text. The Size class below is not applied to
         * it by Gson.
         */
        @Expose
        @SerializedName( "size" )
        public Object size;

        @Expose
        @SerializedName( "url" )
        public String url;

        @Expose
        @SerializedName( "fax" )
        public String fax;

        @Expose
        @SerializedName( "create_date" )
        public String createDate;

        @Expose
        @SerializedName( "doc_ver" )
        public String docVer;

        @Expose
        @SerializedName( "pages" )
        public int pages;

        @Expose
        @SerializedName( "is_share" )
        public String isShare;

        @Expose
        @SerializedName( "is_symlink" )
        public boolean isSymlink;

        @Expose
        @SerializedName( "status" )
        public String status;

        @Expose
        @SerializedName( "pdf_url" )
        public String pdfUrl;

        @Expose
        @SerializedName( "filename_as_pdf" )
        public String filenameAsPdf;

        @Expose
        @SerializedName( "upload_type" )
        public String uploadType;

        @Expose
        @SerializedName( "filename" )
        public String filename;

        @Expose
        @SerializedName( "print_all" )
        public String printAll;

        @Expose
        @SerializedName( "print" )
        public String print;

        @Expose
        @SerializedName( "server" )
        public String server;

        @Expose
        @SerializedName( "agent" )
        public String agent;

        @Expose
        @SerializedName( "modified" )
        public String modified;

        @Expose
        @SerializedName( "actual_pages" )
        public int actualPages;

        @Expose
        @SerializedName( "folderid" )
        public String folderid;

        @Expose
        @SerializedName( "ispaid" )
        public String ispaid;

        @Expose
        @SerializedName( "is_fillable" )
        public int isFillable;

        @Expose
        @SerializedName( "is_template" )
        public String isTemplate;

        /**
         * Kept as a string here, whereas Project stores clone_state as a long and compares it with
         * CLONE_STATE.
         */
        @Expose
        @SerializedName( "clone_state" )
        public String cloneState;

        @Expose
        @SerializedName( "parent_id" )
        public String parentId;

        @Expose
        @SerializedName( "system_info" )
        public String systemInfo;

        @Expose
        @SerializedName( "file_type" )
        public String fileType;

        @Expose
        @SerializedName( "file_convert" )
        public String fileConvert;

        @Expose
        @SerializedName( "functionality_id" )
        public String functionalityId;

        public class Size
        {
            @Expose
            @SerializedName( "width" )
            public int width;

            @Expose
            @SerializedName( "height" )
            public int height;
        }
    }

    @Expose
    @SerializedName( "project" )
    public Project project;

    /**
     * No lookup from code to constant is defined here. To match a numeric code, compare it with
     * each constant's status field.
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
