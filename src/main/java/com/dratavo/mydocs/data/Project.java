/*
 * Holds one project record as Gson reads it from JSON, together with nested value types (Status,
 * S2S, SupportedFormat, Sender). Each nested type has a small converter class that turns it into a
 * JSON string and back, and ProjectTagsConverter does the same for the tag array; all of them map
 * null or empty input to null. Share, trash, template, s2s and root-folder checks are worked out
 * from projectType, folder_id, location, attr_template, clone_state and s2s. equals and hashCode
 * cover the same set of fields. The IMultiSelectItem methods map onto getUniqueId, date, filename,
 * getMask and project_id.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavo.common_uses.data.entity.CatalogTypeAdapter;
import com.dratavo.common_uses.data.entity.UserInfo;

import java.util.Arrays;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Project implements IMultiSelectItem
{
    public static final String ACTION_CONSTANTS = "action_constants";
    public static final String STATUS_IN_PROGRESS = "IN PROGRESS";
    public static final String STATUS_PENDING = "PENDING";
    /**
     * Number of projects that should be loaded in one request
     */
    public static final int PROJECTS_PAGINATION_LIMIT = 100;

    @Expose
    public String id;
    /**
     * User id value
     */
    @Expose
    public String user_id;
    /**
     * equals calls a method on this value with no null guard, so it must be set before projects
     * are compared. getItemId returns it, and ProjectsStructure.getProject matches rows on it.
     */
    @Expose
    public String project_id;
    @Expose
    public long system_id;
    @Expose
    public long form_id;
    @Expose
    public long folder_id;
    @Expose
    public long link_id;
    /**
     * Holds text of the form root or root:rest. getRootFolderId maps null to myBox. isInTrash and
     * isL2F call methods on it directly, so for those it must be non-null.
     */
    @Expose
    public String location;
    @Expose
    public String filename;
    @Expose
    public String title;
    @Expose
    public String date;
    /**
     * Pending, in progress etc
     */
    @Expose
    public Status status;
    @Expose
    public long clone_state;
    @Expose
    public String modified;
    @Expose
    public int page;
    @Expose
    public String created; //date
    @Expose
    public String modify; //date
    @Expose
    public Mask mask;
    @Expose
    public Mask permissions;
    @Expose
    public String fileType;
    @Expose
    public SupportedFormat converted;
    /**
     * Compared and hashed element by element with Arrays.equals and Arrays.hashCode, so two arrays
     * match only with equal Catalog entries in the same order.
     */
    @Expose
    public UserInfo.Tag.Catalog[] tags;
    /**
     * 1 - template, 0 - not
     */
    @Expose
    public String attr_template;
    @Expose
    public String projectType;
    @Expose
    public Sender sender;
    @Expose
    public S2S s2s;
    @Expose
    public long project_map_id;
    /**
     * Bound to the JSON key share_via_link; like uploadType and title, it plays no part in equals
     * or hashCode.
     */
    @Expose
    @SerializedName("share_via_link")
    public int shareViaLink;
    /**
     * Defaults to 1. Gson builds Project through its no-argument constructor, so JSON without this
     * key leaves the 1 in place.
     */
    @Expose
    public int attr_viewed = 1;
    @Expose
    @SerializedName("upload_type")
    public String uploadType;

    public long folderId;
    public boolean isHighlighted;
    public boolean isRecent;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( null == o || getClass() != o.getClass() )
        {
            return false;
        }

        final Project project = (Project) o;

        // id and user_id are compared only when set on this side. A project with a null id matches
        // any id on the other, while a non-null id must match exactly.
        if ( null != id && !id.equals( project.id ) )
        {
            return false;
        }
        if ( null != user_id && !user_id.equals( project.user_id ) )
        {
            return false;
        }
        if ( !project_id.equals( project.project_id ) )
        {
            return false;
        }
        if( system_id != project.system_id )
        {
            return false;
        }
        if( form_id != project.form_id )
        {
            return false;
        }
        if( folder_id != project.folder_id )
        {
            return false;
        }
        if( link_id != project.link_id )
        {
            return false;
        }
        if( clone_state != project.clone_state )
        {
            return false;
        }
        if( page != project.page )
        {
            return false;
        }
        if( project_map_id != project.project_map_id )
        {
            return false;
        }
        if( attr_viewed != project.attr_viewed )
        {
            return false;
        }
        // Null-safe comparison: two nulls match, and a null against a value does not.
        if ( null != location ? !location.equals( project.location ) : null != project.location )
        {
            return false;
        }
        if ( null != filename ? !filename.equals( project.filename ) : null != project.filename )
        {
            return false;
        }
        if ( null != date ? !date.equals( project.date ) : null != project.date )
        {
            return false;
        }
        if ( null != status ? !status.equals( project.status ) : null != project.status )
        {
            return false;
        }
        if ( null != modified ? !modified.equals( project.modified ) : null != project.modified )
        {
            return false;
        }
        if ( null != created ? !created.equals( project.created ) : null != project.created )
        {
            return false;
        }
        if ( null != modify ? !modify.equals( project.modify ) : null != project.modify )
        {
            return false;
        }
        if ( null != fileType ? !fileType.equals( project.fileType ) : null != project.fileType )
        {
            return false;
        }
        if ( null != converted ? !converted.equals( project.converted ) : null != project.converted )
        {
            return false;
        }
        if ( !Arrays.equals( tags, project.tags ) )
        {
            return false;
        }
        if ( null != attr_template ? !attr_template.equals( project.attr_template ) : null != project.attr_template )
        {
            return false;
        }
        if ( null != projectType ? !projectType.equals( project.projectType ) : null != project.projectType )
        {
            return false;
        }
        if ( null != sender ? !sender.equals( project.sender ) : null != project.sender )
        {
            return false;
        }
        // Compared last through S2S.equals, which checks type, name, text and pin.
        return null != s2s ? s2s.equals( project.s2s ) : null == project.s2s;

    }

    @Override
    public int hashCode()
    {
        // Builds the hash by multiplying the running result by 31 before adding each field's hash,
        // with 0 for a null field. The field list must stay in step with equals so equal projects
        // hash alike.
        int result = null != id ? id.hashCode() : 0;
        result = 31 * result + ( null != user_id ? user_id.hashCode() : 0 );
        result = 31 * result + ( null != project_id ? project_id.hashCode() : 0 );
        // Each long is folded to an int by xoring its high and low 32 bits, as Long.hashCode does.
        // For example, system_id 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, whose
        // int cast is 0.
        result = 31 * result + (int) ( system_id ^ ( system_id >>> 32 ) );
        result = 31 * result + (int) ( form_id ^ ( form_id >>> 32 ) );
        result = 31 * result + (int) ( folder_id ^ ( folder_id >>> 32 ) );
        result = 31 * result + (int) ( link_id ^ ( link_id >>> 32 ) );
        result = 31 * result + ( null != location ? location.hashCode() : 0 );
        result = 31 * result + ( null != filename ? filename.hashCode() : 0 );
        result = 31 * result + ( null != date ? date.hashCode() : 0 );
        result = 31 * result + ( null != status ? status.hashCode() : 0 );
        result = 31 * result + (int) ( clone_state ^ ( clone_state >>> 32 ) );
        result = 31 * result + ( null != modified ? modified.hashCode() : 0 );
        result = 31 * result + page;
        result = 31 * result + ( null != created ? created.hashCode() : 0 );
        result = 31 * result + ( null != modify ? modify.hashCode() : 0 );
        // mask is left out here as it is in equals (Mask has no equals of its own), so equal
        // projects hash the same; keep both lists in mind when adding fields.
        result = 31 * result + ( null != fileType ? fileType.hashCode() : 0 );
        result = 31 * result + ( null != converted ? converted.hashCode() : 0 );
        result = 31 * result + Arrays.hashCode( tags );
        result = 31 * result + ( null != attr_template ? attr_template.hashCode() : 0 );
        result = 31 * result + ( null != projectType ? projectType.hashCode() : 0 );
        result = 31 * result + ( null != sender ? sender.hashCode() : 0 );
        result = 31 * result + ( null != s2s ? s2s.hashCode() : 0 );
        result = 31 * result + (int) ( project_map_id ^ ( project_map_id >>> 32 ) );
        result = 31 * result + attr_viewed;
        return result;
    }

    @Override
    public String toString()
    {
        // Also prints title, mask and permissions, which equals ignores. It leaves out
        // shareViaLink, uploadType and the three non-exposed fields.
        return "Project{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", system_id=" + system_id +
                ", form_id=" + form_id +
                ", folder_id=" + folder_id +
                ", link_id=" + link_id +
                ", location='" + location + '\'' +
                ", filename='" + filename + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", status=" + status +
                ", clone_state=" + clone_state +
                ", modified='" + modified + '\'' +
                ", page=" + page +
                ", created='" + created + '\'' +
                ", modify='" + modify + '\'' +
                ", mask=" + mask +
                ", permissions=" + permissions +
                ", fileType='" + fileType + '\'' +
                ", converted=" + converted +
                ", tags=" + Arrays.toString( tags ) +
                ", attr_template='" + attr_template + '\'' +
                ", projectType='" + projectType + '\'' +
                ", sender=" + sender +
                ", s2s=" + s2s +
                ", project_map_id=" + project_map_id +
                ", attr_viewed=" + attr_viewed +
                '}';
    }

    public boolean isShareType()
    {
        // The null check keeps a missing projectType from throwing. Only the exact, case-sensitive
        // value share gives true.
        return null != projectType && projectType.equals( "share" );
    }

    public boolean isSharedWithMe()
    {
        // A share project counts as shared with me only when folder_id is -2. Every other share
        // project is reported by isSharedOutbox instead.
        return isShareType() && folder_id == -2 ;
    }

    public boolean isSharedOutbox()
    {
        return isShareType() && !isSharedWithMe();
    }

    @Override
    public boolean isSystem(){
        return SystemProjectHelper.isSystemProject( this );
    }

    public boolean hasManageMask()
    {
        // Goes through getMask, so permissions stands in when mask is null. Gives true only when
        // the chosen mask has a manage value.
        return null != getMask() && null != getMask().manage;
    }

    public boolean hasActions()
    {
        // Also uses the getMask fallback. It is true when the chosen mask reports either managed
        // actions or plain actions.
        return null != getMask() && ( getMask().hasManagedActions() || getMask().hasActions() );
    }

    @Override
    public boolean isInTrash()
    {
        // Case-insensitive substring test, so trash, TRASH and trash:id_-15 all count. location
        // must be non-null here.
        return location.toLowerCase().contains("trash");
    }

    public boolean isTemplate()
    {
        // The constant comes first, so a null attr_template gives false rather than an exception.
        return "1".equals(attr_template);
    }

    public static Project parse(final String value)
    {
        // The builder is not told to exclude fields without @Expose, so Gson also fills folderId,
        // isHighlighted and isRecent when the JSON carries those keys.
        return new GsonBuilder().create().fromJson(value, Project.class );
    }

    public String getUniqueId()
    {
        // Concatenates four fields with no separator. For example, project_id p1, date d,
        // system_id 5 and folder_id 7 give p1d57; a null string field appears as the text null.
        return project_id + date + system_id + folder_id;
    }

    public static String provideExportName (Project project) {
        // If the project is null, or its filename is null or empty, the name becomes the current
        // time as formatted by Date.toString.
        if (project != null && !TextUtils.isEmpty(project.filename)) {
            return project.filename;
        } else {
            return new Date(System.currentTimeMillis()).toString();
        }
    }

    public int[] getManageMaskForMultiSelect()
    {
        // Reads mask directly rather than through getMask, so mask and its manage array must be
        // set. It returns the first 10 entries; if manage is shorter, Arrays.copyOfRange pads the
        // copy with zeros.
        return Arrays.copyOfRange( mask.manage, 0, 10 );
    }

    @Override
    public boolean isFolder()
    {
        return false;
    }

    @Override
    public String getItemUniqueId()
    {
        return getUniqueId();
    }

    @Override
    public String getDate()
    {
        return date;
    }

    @Override
    public String getName()
    {
        return filename;
    }

    @Override
    public Mask getMask()
    {
        // Prefers mask and falls back to permissions when mask is null. The result is still null
        // when neither is set.
        return ( null != mask ) ? mask : permissions;
    }

    public Class getC()
    {
        return Sender.class;
    }

    @Override
    public String getItemId()
    {
        return project_id;
    }

    private static final String PROJECT_IS_TEMPLATE = "1";

    public boolean isL2F()
    {
        // Exact, case-sensitive match against fixed location strings. Unlike isInTrash it does not
        // lower-case, and location must be non-null.
        return location.equals( "outbox:dalletro" ) || isTrashbinL2F();
    }

    public boolean isTrashbinL2F()
    {
        return location.equals("trash:id_-15");
    }

    public String getRootFolderId()
    {
        if( location == null )
        {
            return "myBox";
        }
        // Keeps the text before the first colon, so trash:id_-15 gives trash. A location with no
        // colon is returned whole.
        int colonIndex = location.indexOf(":");
        if( colonIndex != -1 )
        {
            return location.substring( 0, colonIndex );
        }
        return location;
    }

    public boolean isDeleteUndone()
    {
        String rootId = getRootFolderId();
        // Gives true when the root id from getRootFolderId is not in
        // Folder.FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE. A null location is therefore checked as
        // myBox.
        return !Folder.FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE.contains( rootId );
    }

    /**
     * Compared and hashed by code and text only. shareType is read from JSON but does not affect
     * equality.
     */
    public static class Status
    {
        @Override
        public boolean equals( final Object o )
        {
            if ( this == o ) return true;
            if ( null == o || getClass() != o.getClass() ) return false;

            final Status status = (Status) o;

            return code == status.code
                    && ( null != text ? text.equals( status.text ) : null == status.text );

        }

        @Override
        public int hashCode()
        {
            int result = code;
            result = 31 * result + ( null != text ? text.hashCode() : 0 );
            return result;
        }

        @Expose
        int code;

        @Expose
        public String text;

        @Expose
        public Integer shareType;

        public static class StatusConverter
        {
            public Status getStatusFromJson( final String json )
            {
                // Null or empty JSON gives a null Status, and a null Status gives a null string.
                // Each call creates its own Gson.
                return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Status.class );
            }

            public String statusToString( final Status status )
            {
                return null == status ? null : new Gson().toJson( status );
            }
        }
    }

    /**
     * s2s details read from JSON. equals and hashCode use all four fields, and a type of 2 makes
     * getCorrectSysId add the flow_ prefix.
     */
    public static class S2S
    {
        public static final String SEND_TO_ONE = "SEND_TO_ONE";
        public static final String TO_EACH = "SEND_TO_EACH";
        public static final String TO_GROUP = "SEND_TO_GROUP";

        @Expose
        public String pin;

        @Expose
        public int type;

        @Expose
        String name;

        @Expose
        String text;

        @Override
        public boolean equals( final Object o )
        {
            if ( this == o )
            {
                return true;
            }
            if ( null == o || getClass() != o.getClass() )
            {
                return false;
            }

            final S2S s2s = (S2S) o;

            if( type != s2s.type )
            {
                return false;
            }
            if ( null != name ? !name.equals( s2s.name ) : null != s2s.name )
            {
                return false;
            }
            if ( null != text ? !text.equals( s2s.text ) : null != s2s.text )
            {
                return false;
            }
            return null != pin ? pin.equals( s2s.pin ) : null == s2s.pin;

        }

        @Override
        public int hashCode()
        {
            int result = null != name ? name.hashCode() : 0;
            result = 31 * result + type;
            result = 31 * result + ( null != text ? text.hashCode() : 0 );
            result = 31 * result + ( null != pin ? pin.hashCode() : 0 );
            return result;
        }

        public String getText()
        {
            return text;
        }

        public String getName()
        {
            return name;
        }

        public static class S2SConverter
        {
            public S2S getS2SFromJson( final String json )
            {
                // Null or empty JSON gives null; otherwise a fresh Gson parses the text into an
                // S2S.
                return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, S2S.class );
            }

            public String s2sToString( final S2S s2s )
            {
                return null == s2s ? null : new Gson().toJson( s2s );
            }
        }

    }

    /**
     * Holds two int values from the JSON keys pdf and png. Equality and hash use both.
     */
    public static class SupportedFormat
    {
        @Override
        public boolean equals( final Object o )
        {
            if ( this == o ) return true;
            if ( null == o || getClass() != o.getClass() ) return false;

            final SupportedFormat that = (SupportedFormat) o;

            return pdf == that.pdf
                    && png == that.png;

        }

        @Override
        public int hashCode()
        {
            int result = pdf;
            result = 31 * result + png;
            return result;
        }

        @Expose
        int pdf;

        @Expose
        int png;

        public static class SupportedFormatConverter
        {
            public String formatToString( final SupportedFormat format )
            {
                return null == format ? null : new Gson().toJson( format );

            }

            public SupportedFormat getFormatFromJson( final String json )
            {
                return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SupportedFormat.class );

            }
        }
    }

    /**
     * Sender details. Equality and hash use both from and text, with null treated as a value of
     * its own.
     */
    public static class Sender
    {
        @Expose
        public String from;
        @Expose
        public String text;

        @Override
        public boolean equals( final Object o )
        {
            if ( this == o ) return true;
            if ( null == o || getClass() != o.getClass() ) return false;

            final Sender sender = (Sender) o;

            return ( null != from ? from.equals( sender.from ) : null == sender.from )
                    && ( null != text ? text.equals( sender.text ) : null == sender.text );

        }

        @Override
        public int hashCode()
        {
            int result = null != from ? from.hashCode() : 0;
            result = 31 * result + ( null != text ? text.hashCode() : 0 );
            return result;
        }

        public static class SenderConverter
        {
            public Sender getSenderFromJson( final String json )
            {
                return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Sender.class );
            }

            public String senderToString( final Sender sender )
            {
                return null == sender ? null : new Gson().toJson( sender );
            }
        }

    }

    /**
     * @return system id, prefixed with "flow_" for s2s type 2, or null when the project is not s2s
     */
    public String getCorrectSysId()
    {
        if( isS2s() )
        {
            // For example, system_id 42 with s2s type 2 gives flow_42, and any other type gives
            // 42.
            return 2 == s2s.type ? new StringBuffer( "flow_" ).append( system_id ).toString() :
                    String.valueOf( system_id );
        }
        return null;
    }

    public static class ProjectTagsConverter
    {
        /**
         * Registers CatalogTypeAdapter so each element of the array is read by that adapter. Null
         * or empty JSON gives null rather than an empty array.
         */
        public UserInfo.Tag.Catalog[] getTagsFromJson( final String json )
        {
            if(TextUtils.isEmpty(json))
                return null;
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter( UserInfo.Tag.Catalog.class, new CatalogTypeAdapter() );
            return builder.create().fromJson( json, UserInfo.Tag.Catalog[].class );
        }
        public String tagsToString( final UserInfo.Tag.Catalog[] tags )
        {
            if( tags == null )
                return null;
            GsonBuilder builder = new GsonBuilder();
            // Writes through the same adapter as getTagsFromJson, so a string produced here can be
            // parsed back by it.
            builder.registerTypeAdapter( UserInfo.Tag.Catalog.class, new CatalogTypeAdapter() );
            return builder.create().toJson( tags );
        }
    }

    public static final int CLONE_STATE = 10; // new state for projects cloned by s2s v3

    /**
     * True only when clone_state equals CLONE_STATE, which is 10.
     */
    public boolean isS2SV3()
    {
        return clone_state == CLONE_STATE;
    }

    public String provideCorrectSysId()
    {
        // Only s2s projects outside folder_id -3 get the getCorrectSysId form. For example, type 2
        // with system_id 42 gives flow_42, but the same project in folder -3 gives 42.
        if( isS2s() && folder_id != -3L )
        {
            String correctSysID =  getCorrectSysId();
            return correctSysID == null ? String.valueOf( system_id ) : correctSysID;
        }
        return String.valueOf( system_id );
    }

    public boolean isS2s(){
        return s2s != null;
    }
}
