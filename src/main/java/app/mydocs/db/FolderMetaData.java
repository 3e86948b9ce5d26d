/*
 * Room row and Parcelable carrier for one folder's paging state. writeToParcel and the Parcel
 * constructor must keep the same field order: the long id, three ints, the EncryptedInfo
 * parcelable, then the shared flag as 1 or 0. If the order differs, unparceling puts values into
 * the wrong fields. currentPage and folderSharedWithMe are the only mutable fields, and equals,
 * hashCode and toString cover all six fields.
 */
package app.mydocs.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dratavo.mydocs.data.ProjectsStructure;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The paging state of one folder's project list, one row per folderId in myDocsProjectsMetaData:
 * the page loaded last, the page and project totals and the encrypted-folder state.
 */
@Entity(tableName = "myDocsProjectsMetaData")
public class FolderMetaData implements Parcelable {

    @PrimaryKey
    private final long folderId;
    /**
     * Mutable so a caller can move to another page. Because equals and hashCode include this
     * field, changing it on an instance used as a hash set element or map key leaves that instance
     * under a stale hash.
     */
    private int currentPage;
    private final int pagesTotal;
    private final int countProjectsTotal;
    private final ProjectsStructure.EncryptedInfo encryptedInfo;
    private boolean folderSharedWithMe;

    public FolderMetaData(long folderId, int currentPage, int pagesTotal, int countProjectsTotal,
                          ProjectsStructure.EncryptedInfo encryptedInfo, boolean folderSharedWithMe) {
        this.folderId = folderId;
        this.currentPage = currentPage;
        this.pagesTotal = pagesTotal;
        this.countProjectsTotal = countProjectsTotal;
        this.encryptedInfo = encryptedInfo;
        this.folderSharedWithMe = folderSharedWithMe;
    }

    /**
     * Bit 32 of mask leaves folderSharedWithMe at its default, false.
     */
    public FolderMetaData(long folderId, int currentPage, int pagesTotal, int countProjectsTotal,
                          ProjectsStructure.EncryptedInfo encryptedInfo, boolean folderSharedWithMe,
                          int mask, DefaultConstructorMarker marker) {
        // For example, mask 32 with folderSharedWithMe true gives false, while mask 0 passes true
        // through; no other mask bit changes anything.
        this(folderId, currentPage, pagesTotal, countProjectsTotal, encryptedInfo,
                (mask & 32) != 0 ? false : folderSharedWithMe);
    }

    protected FolderMetaData(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the write order in
        // writeToParcel; the last int maps 0 to false and any other value to true.
        this(in.readLong(), in.readInt(), in.readInt(), in.readInt(),
                in.readParcelable(ProjectsStructure.EncryptedInfo.class.getClassLoader()),
                in.readInt() != 0);
    }

    public long getFolderId() {
        return folderId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPagesTotal() {
        return pagesTotal;
    }

    public int getCountProjectsTotal() {
        return countProjectsTotal;
    }

    public ProjectsStructure.EncryptedInfo getEncryptedInfo() {
        return encryptedInfo;
    }

    public boolean isFolderSharedWithMe() {
        return folderSharedWithMe;
    }

    public void setFolderSharedWithMe(boolean folderSharedWithMe) {
        this.folderSharedWithMe = folderSharedWithMe;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(folderId);
        dest.writeInt(currentPage);
        dest.writeInt(pagesTotal);
        dest.writeInt(countProjectsTotal);
        // Written with the caller's flags and read back with EncryptedInfo's class loader; a null
        // value is written as null and reads back as null.
        dest.writeParcelable(encryptedInfo, flags);
        dest.writeInt(folderSharedWithMe ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR for unparceling; createFromParcel hands the work to
     * the Parcel constructor.
     */
    public static final Creator<FolderMetaData> CREATOR = new Creator<FolderMetaData>() {
        @Override
        public FolderMetaData createFromParcel(Parcel in) {
            return new FolderMetaData(in);
        }

        @Override
        public FolderMetaData[] newArray(int size) {
            return new FolderMetaData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderMetaData)) return false;
        FolderMetaData that = (FolderMetaData) o;
        return folderId == that.folderId && currentPage == that.currentPage
                && pagesTotal == that.pagesTotal && countProjectsTotal == that.countProjectsTotal
                && folderSharedWithMe == that.folderSharedWithMe
                && Objects.equals(encryptedInfo, that.encryptedInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(folderId, currentPage, pagesTotal, countProjectsTotal, encryptedInfo, folderSharedWithMe);
    }

    @Override
    public String toString() {
        return "FolderMetaData(folderId=" + folderId + ", currentPage=" + currentPage
                + ", pagesTotal=" + pagesTotal + ", countProjectsTotal=" + countProjectsTotal
                + ", encryptedInfo=" + encryptedInfo + ", folderSharedWithMe=" + folderSharedWithMe + ")";
    }
}
