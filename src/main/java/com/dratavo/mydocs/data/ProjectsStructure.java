/*
 * Maps one page of a project listing: the rows, total project and page counts, the page number, an
 * ActionConstants mask and optional encryption info. getProject searches the rows by project id.
 * The id of the folder the listing belongs to is kept outside the JSON and set through a fluent
 * setter.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

import com.utils.ActionConstants;

import com.google.gson.annotations.SerializedName;

/**
 *  class for mapping json structure
 */
public class ProjectsStructure
{
    public static final String OPEN = "OPEN";
    public static final String CLOSED = "CLOSED";
    public static final String SET = "SET";
    public static final String RESET_PASSWORD = "RESET_PASSWORD";
    public static final String VERIFY_CODE = "VERIFY_CODE";

    private long folderId;
    
    /**
     * Starts as an empty array, so getProject can loop even when the JSON has no rows key.
     */
    @Expose
    public Project[] rows = new Project[0];

    @Expose
    @SerializedName( "count_projects" )
    public int projectTotal;

    @Expose
    @SerializedName( "count_pages" )
    public int pagesTotal;

    @Expose
    public int page;

    @Expose
    public ActionConstants mask;
    
	@Expose
    String system;
	
    public Project getProject( final String projectId )
    {
        for ( final Project project : rows )
        {
            // Linear scan that returns the first match. Every row needs a non-null project_id, and
            // a null projectId finds nothing.
            if ( project.project_id.equals( projectId ) )
            {
                return project;
            }
        }
        return null;
    }

    public long getFolderId()
    {
        return folderId;
    }

    /**
     * Returns this so the call can be chained straight after parsing.
     */
    public ProjectsStructure setFolderId( final long folderId )
    {
        this.folderId = folderId;
        return this;
    }

    /**
     * The parcel layout is state, then timeLeft. The constructor and writeToParcel must keep the
     * same order, or each value is read into the wrong field.
     */
    public static class EncryptedInfo implements Parcelable
    {
        @Expose
        public long timeLeft;

        @Expose
        public String state;

        public EncryptedInfo() {}

        protected EncryptedInfo( Parcel in )
        {
            state = in.readString();
            timeLeft = in.readLong();
        }

        public static final Creator<EncryptedInfo> CREATOR = new Creator<EncryptedInfo>()
        {
            @Override
            public EncryptedInfo createFromParcel( Parcel in )
            {
                return new EncryptedInfo( in );
            }

            @Override
            public EncryptedInfo[] newArray( int size )
            {
                return new EncryptedInfo[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags )
        {
            dest.writeString( state );
            dest.writeLong( timeLeft );
        }
    }

    @Expose
    public EncryptedInfo encryptedInfo;
}
