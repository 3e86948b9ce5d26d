/*
 * Immutable record of one folder level the documents screen can return to: folder id, location,
 * title, an optional Folder, the view state and two folder flags. It can be passed through a
 * Parcel, using CREATOR to read and writeToParcel to write, and it is also Serializable. Both
 * Parcel paths must handle the seven values in the same order and with the same encodings, or
 * restored entries get shifted fields. equals and hashCode cover all seven values, so two entries
 * for the same folder id but a different state or title are not equal.
 */
package app.mydocs.structure;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvizo.my_docs.MyDocsViewModelNewDesign;
import com.dratavo.mydocs.data.Folder;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyDocsBackStackEntry
implements Parcelable,
Serializable {
    /**
     * Reads values in exactly the order writeToParcel writes them: long id, location, title,
     * serialized folder, state name, then the two flags as ints.
     */
    public static final Parcelable.Creator<MyDocsBackStackEntry> CREATOR = new Parcelable.Creator<MyDocsBackStackEntry>(){

        public final MyDocsBackStackEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The state comes back through valueOf on the stored name, so a name no longer in the
            // enum throws IllegalArgumentException. Any nonzero int reads back as true.
            return new MyDocsBackStackEntry(parcel.readLong(), parcel.readString(), parcel.readString(), (Folder)parcel.readSerializable(), MyDocsViewModelNewDesign.ViewState.valueOf(parcel.readString()), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        public final MyDocsBackStackEntry[] newArray(int size) {
            return new MyDocsBackStackEntry[size];
        }
    };
    /**
     * Only the folder may be null; the constructor checks the other reference fields, and hashCode
     * maps a null folder to 0.
     */
    private final Folder folder;
    private final long folderId;
    private final boolean isSharedFolder;
    private final boolean isSystemFolder;
    private final String location;
    private final MyDocsViewModelNewDesign.ViewState state;
    private final String title;

    /**
     * location, title and state must be non-null, or checkNotNullParameter throws before any field
     * is set.
     */
    public MyDocsBackStackEntry(long folderId, String location, String title, Folder folder, MyDocsViewModelNewDesign.ViewState state, boolean isSharedFolder, boolean isSystemFolder) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(state, "state");
        this.folderId = folderId;
        this.location = location;
        this.title = title;
        this.folder = folder;
        this.state = state;
        this.isSharedFolder = isSharedFolder;
        this.isSystemFolder = isSystemFolder;
    }

    // Default-argument bridge: each set bit in mask replaces the matching argument with its default value.
    public MyDocsBackStackEntry(long folderId, String location, String title, Folder folder, MyDocsViewModelNewDesign.ViewState state, boolean isSharedFolder, boolean isSystemFolder, int mask, DefaultConstructorMarker marker) {
        // Bits 8, 0x10, 0x20 and 0x40 cover folder, state, isSharedFolder and isSystemFolder. For
        // example, mask 0x18 gives a null folder and ViewState.Default but keeps both flags; id,
        // location and title have no bit and are always taken.
        this(folderId, location, title, (mask & 8) != 0 ? null : folder, (mask & 0x10) != 0 ? MyDocsViewModelNewDesign.ViewState.Default : state, (mask & 0x20) != 0 ? false : isSharedFolder, (mask & 0x40) != 0 ? false : isSystemFolder);
    }

    public final Folder getFolder() {
        return this.folder;
    }

    public final long getFolderId() {
        return this.folderId;
    }

    public final String getLocation() {
        return this.location;
    }

    public final MyDocsViewModelNewDesign.ViewState getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSharedFolder() {
        return this.isSharedFolder;
    }

    public final boolean isSystemFolder() {
        return this.isSystemFolder;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MyDocsBackStackEntry)) {
            return false;
        }
        MyDocsBackStackEntry other = (MyDocsBackStackEntry)object;
        if (this.folderId != other.folderId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, other.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folder, other.folder)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough here.
        if (this.state != other.state) {
            return false;
        }
        if (this.isSharedFolder != other.isSharedFolder) {
            return false;
        }
        return this.isSystemFolder == other.isSystemFolder;
    }

    public int hashCode() {
        int folderIdHash = Long.hashCode(this.folderId);
        int locationHash = this.location.hashCode();
        int titleHash = this.title.hashCode();
        Folder folder = this.folder;
        int folderHash = folder == null ? 0 : folder.hashCode();
        int stateHash = this.state.hashCode();
        int sharedHash = this.isSharedFolder ? 1 : 0;
        int systemHash = this.isSystemFolder ? 1 : 0;
        // Uses the usual multiply-by-31 chain in field order, with each boolean adding 1 or 0.
        return (((((folderIdHash * 31 + locationHash) * 31 + titleHash) * 31 + folderHash) * 31 + stateHash) * 31 + sharedHash) * 31 + systemHash;
    }

    public String toString() {
        long folderId = this.folderId;
        String location = this.location;
        String title = this.title;
        Folder folder = this.folder;
        MyDocsViewModelNewDesign.ViewState viewState = this.state;
        boolean isSharedFolder = this.isSharedFolder;
        boolean isSystemFolder = this.isSystemFolder;
        return "MyDocsBackStackEntry(folderId=" + folderId + ", location=" + location + ", title=" + title + ", folder=" + folder + ", state=" + viewState + ", isSharedFolder=" + isSharedFolder + ", isSystemFolder=" + isSystemFolder + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // "out" is only the name used in the exception message if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.folderId);
        parcel.writeString(this.location);
        parcel.writeString(this.title);
        parcel.writeSerializable(this.folder);
        // The enum is stored by name, not by ordinal, so reordering the enum constants does not
        // break saved entries, but renaming one does.
        parcel.writeString(this.state.name());
        parcel.writeInt(this.isSharedFolder ? 1 : 0);
        parcel.writeInt(this.isSystemFolder ? 1 : 0);
    }
}
