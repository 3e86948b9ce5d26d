/*
 * Holds one list of items for the documents screen, mixing Folder and Project objects in a
 * List<Object>, together with paging metadata, a multiselect flag and a scroll position. Builder
 * collects the items and paging numbers. Its build method creates a FolderMetaData from them only
 * when a folder id was set; otherwise it uses whatever was passed to setProjectsMeta. Companion
 * turns server results into instances: fromFoldersWithProjectsStructure flattens the nested folder
 * map depth-first and puts all folders ahead of the projects. copy reuses an existing instance's
 * values wherever an argument is null and always clears the scroll position. The multiselect flag
 * and the scroll position stay mutable after construction, and both take part in equals and
 * hashCode.
 */
package app.mydocs.structure;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import app.mydocs.db.FolderMetaData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MyDocsStructure {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the list passed to the constructor itself rather than a copy; Builder.setData is where
     * copying happens.
     */
    private final List<Object> data;
    private boolean isMultiselectAvailable;
    private FolderMetaData projectsMeta;
    private Integer scrollPos;

    /**
     * Private, so instances are made only through Builder.build or Companion.copy, both of which
     * go through the mask bridge below.
     */
    private MyDocsStructure(List<? extends Object> data, FolderMetaData folderMetaData, boolean isMultiselectAvailable, Integer scrollPos) {
        this.data = (List)data;
        this.projectsMeta = folderMetaData;
        this.isMultiselectAvailable = isMultiselectAvailable;
        this.scrollPos = scrollPos;
    }

    // Default-argument bridge: each set bit in mask replaces the matching argument with its default value.
    MyDocsStructure(List data, FolderMetaData folderMetaData, boolean isMultiselectAvailable, Integer scrollPos, int mask, DefaultConstructorMarker marker) {
        // Bit 2 clears the metadata, bit 4 makes multiselect true and bit 8 clears scrollPos; data
        // has no bit. build and copy both pass mask 8, so new structures always start with a null
        // scroll position.
        this(data, (mask & 2) != 0 ? null : folderMetaData, (mask & 4) != 0 ? true : isMultiselectAvailable, (mask & 8) != 0 ? null : scrollPos);
    }

    public final List<Object> getData() {
        return this.data;
    }

    public final FolderMetaData getProjectsMeta() {
        return this.projectsMeta;
    }

    public final Integer getScrollPos() {
        return this.scrollPos;
    }

    public final boolean isMultiselectAvailable() {
        return this.isMultiselectAvailable;
    }

    /**
     * Changing this after the structure is stored in a hash-based collection changes its hashCode.
     */
    public final void setMultiselectAvailable(boolean isMultiselectAvailable) {
        this.isMultiselectAvailable = isMultiselectAvailable;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MyDocsStructure)) {
            return false;
        }
        MyDocsStructure other = (MyDocsStructure)object;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.projectsMeta, other.projectsMeta)) {
            return false;
        }
        if (this.isMultiselectAvailable != other.isMultiselectAvailable) {
            return false;
        }
        return Intrinsics.areEqual(this.scrollPos, other.scrollPos);
    }

    /**
     * Part of equals and hashCode, so it changes the structure's identity in the same way as the
     * multiselect flag.
     */
    public final void setScrollPos(Integer scrollPos) {
        this.scrollPos = scrollPos;
    }

    public int hashCode() {
        int dataHash = this.data.hashCode();
        FolderMetaData folderMetaData = this.projectsMeta;
        int metaHash = folderMetaData == null ? 0 : folderMetaData.hashCode();
        int multiselectHash = this.isMultiselectAvailable ? 1 : 0;
        Integer scrollPos = this.scrollPos;
        int scrollHash = scrollPos != null ? scrollPos.hashCode() : 0;
        return ((dataHash * 31 + metaHash) * 31 + multiselectHash) * 31 + scrollHash;
    }

    public String toString() {
        List<Object> list = this.data;
        FolderMetaData folderMetaData = this.projectsMeta;
        boolean isMultiselectAvailable = this.isMultiselectAvailable;
        Integer scrollPos = this.scrollPos;
        return "MyDocsStructureNewDesign(data=" + list + ", projectsMeta=" + folderMetaData + ", isMultiselectAvailable=" + isMultiselectAvailable + ", scrollPos=" + scrollPos + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bits 2, 4 and 8 set the list, metadata and multiselect arguments to null, which copy
         * then replaces with the source's own values. Mask 14 therefore gives a plain clone,
         * except that scrollPos is dropped.
         */
        public static MyDocsStructure copyWithDefaults(Companion companion, MyDocsStructure myDocsStructure, List list, FolderMetaData folderMetaData, Boolean isMultiselectAvailable, int mask, Object marker) {
            if ((mask & 2) != 0) {
                list = null;
            }
            if ((mask & 4) != 0) {
                folderMetaData = null;
            }
            if ((mask & 8) != 0) {
                isMultiselectAvailable = null;
            }
            return companion.copy(myDocsStructure, list, folderMetaData, isMultiselectAvailable);
        }

        /**
         * Walks the map in its iteration order and adds each folder before all of its descendants,
         * recursing into subFolders. For example, {A → {A1}, B} yields [A, A1, B].
         * countLocationLevel runs on each folder, nested ones included, as it is visited. A null
         * value in the map throws at that call.
         */
        public final List<Folder> flattenFolders(Map<String, ? extends Folder> foldersMap) {
            Intrinsics.checkNotNullParameter(foldersMap, "foldersMap");
            ArrayList<Folder> flattened = new ArrayList<Folder>();
            Iterator<? extends Map.Entry<String, ? extends Folder>> iterator = foldersMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Folder folder = iterator.next().getValue();
                folder.countLocationLevel();
                flattened.add(folder);
                Map<String, Folder> map = folder.subFolders;
                // A null subFolders map and an empty one are both treated as a leaf.
                boolean noSubFolders = map == null || map.isEmpty();
                if (noSubFolders) continue;
                Map<String, Folder> subFolders = folder.subFolders;
                Intrinsics.checkNotNullExpressionValue(subFolders, "folder.subFolders");
                flattened.addAll(MyDocsStructure.Companion.flattenFolders(subFolders));
            }
            return flattened;
        }

        /**
         * A null argument means "keep the source's value", so copy cannot set the metadata to
         * null; pass the source's list to keep the data unchanged.
         */
        public final MyDocsStructure copy(MyDocsStructure myDocsStructure, List<? extends Object> list, FolderMetaData folderMetaData, Boolean isMultiselectAvailable) {
            Intrinsics.checkNotNullParameter(myDocsStructure, "structure");
            if (list == null) {
                list = myDocsStructure.getData();
            }
            if (folderMetaData == null) {
                folderMetaData = myDocsStructure.getProjectsMeta();
            }
            // A Boolean argument overrides the flag; only null falls back to the source's current
            // value.
            boolean multiselect = isMultiselectAvailable == null ? myDocsStructure.isMultiselectAvailable() : (boolean)isMultiselectAvailable;
            return new MyDocsStructure(list, folderMetaData, multiselect, null, 8, null);
        }

        /**
         * Setting folderId makes build create a FolderMetaData from the page numbers taken here. A
         * null rows array or a null encryptedInfo throws at its check.
         */
        public final MyDocsStructure fromProjectsStructure(long folderId, ProjectsStructure structure) {
            Intrinsics.checkNotNullParameter(structure, "structure");
            Builder builder = new Builder();
            Project[] rows = structure.rows;
            Intrinsics.checkNotNullExpressionValue(rows, "structure.rows");
            Builder filled = builder.setData(ArraysKt.toList(rows)).setFolderId(folderId).setPage(structure.page).setPagesTotal(structure.pagesTotal).setProjectTotal(structure.projectTotal);
            ProjectsStructure.EncryptedInfo encryptedInfo = structure.encryptedInfo;
            Intrinsics.checkNotNullExpressionValue(encryptedInfo, "structure.encryptedInfo");
            return filled.setEncryptedInfo(encryptedInfo).build();
        }

        public final MyDocsStructure fromFoldersWithProjectsStructure(long folderId, FoldersWithProjectsStructure structure) {
            Intrinsics.checkNotNullParameter(structure, "structure");
            Builder builder = new Builder();
            Map<String, Folder> folders = structure.folderStructure.rows.folders;
            Intrinsics.checkNotNullExpressionValue(folders, "structure.folderStructure.rows.folders");
            List<Folder> list = this.flattenFolders(folders);
            Project[] projectArray = structure.projectsStructure.rows;
            Intrinsics.checkNotNullExpressionValue(projectArray, "structure.projectsStructure.rows");
            // The flattened folders come first and the projects follow. All paging numbers come
            // from the projects part only, so the folder count plays no part in them.
            Builder filled = builder.setData(CollectionsKt.plus(list, ArraysKt.toList(projectArray))).setFolderId(folderId).setPage(structure.projectsStructure.page).setPagesTotal(structure.projectsStructure.pagesTotal).setProjectTotal(structure.projectsStructure.projectTotal);
            ProjectsStructure.EncryptedInfo encryptedInfo = structure.projectsStructure.encryptedInfo;
            Intrinsics.checkNotNullExpressionValue(encryptedInfo, "structure.projectsStructure.encryptedInfo");
            return filled.setEncryptedInfo(encryptedInfo).build();
        }
    }

    /**
     * Defaults: empty list, page 1 of 1, projectTotal 0, multiselect on, and folderId set to
     * Long.MIN_VALUE, which means "not set".
     */
    public static final class Builder {
        private boolean isMultiselectAvailable;
        private int page;
        private List<Object> data;
        private ProjectsStructure.EncryptedInfo encryptedInfo;
        private long folderId;
        private int pagesTotal;
        private int projectTotal;
        private FolderMetaData projectsMeta;

        public Builder() {
            this.data = new ArrayList<Object>();
            // Long.MIN_VALUE serves as the unset marker, so any other id, including 0 or a
            // negative one, counts as set.
            this.folderId = Long.MIN_VALUE;
            this.page = 1;
            this.pagesTotal = 1;
            this.isMultiselectAvailable = true;
        }

        public final MyDocsStructure build() {
            FolderMetaData folderMetaData;
            // Once a folder id is set, a value passed to setProjectsMeta is ignored. For example,
            // setFolderId(5) followed by setProjectsMeta(m) still builds fresh metadata for folder
            // 5, not m.
            if (this.folderId != Long.MIN_VALUE) {
                long folderId = this.folderId;
                int page = this.page;
                int pagesTotal = this.pagesTotal;
                int projectTotal = this.projectTotal;
                ProjectsStructure.EncryptedInfo encryptedInfo = this.encryptedInfo;
                ProjectsStructure.EncryptedInfo info = encryptedInfo;
                // A missing encryptedInfo is replaced with a new default instance, so the built
                // metadata never gets a null one.
                if (encryptedInfo == null) {
                    info = new ProjectsStructure.EncryptedInfo();
                }
                folderMetaData = new FolderMetaData(folderId, page, pagesTotal, projectTotal, info, false, 32, null);
            } else {
                folderMetaData = this.projectsMeta;
            }
            return new MyDocsStructure(this.data, folderMetaData, this.isMultiselectAvailable, null, 8, null);
        }

        public final Builder setData(List<? extends Object> list) {
            Intrinsics.checkNotNullParameter(list, "data");
            // Copies the caller's list into a new mutable list, so later changes to the argument
            // do not reach the built structure.
            this.data = CollectionsKt.toMutableList(list);
            return this;
        }

        public final Builder setEncryptedInfo(ProjectsStructure.EncryptedInfo encryptedInfo) {
            Intrinsics.checkNotNullParameter(encryptedInfo, "encryptedInfo");
            this.encryptedInfo = encryptedInfo;
            return this;
        }

        public final Builder setFolderId(long folderId) {
            this.folderId = folderId;
            return this;
        }

        public final Builder setMultiselectAvailable(boolean isMultiselectAvailable) {
            this.isMultiselectAvailable = isMultiselectAvailable;
            return this;
        }

        public final Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public final Builder setPagesTotal(int pagesTotal) {
            this.pagesTotal = pagesTotal;
            return this;
        }

        public final Builder setProjectTotal(int projectTotal) {
            this.projectTotal = projectTotal;
            return this;
        }

        public final Builder setProjectsMeta(FolderMetaData folderMetaData) {
            this.projectsMeta = folderMetaData;
            return this;
        }

        // Has no effect; returns the builder unchanged.
        public final Builder setScrollRestore(boolean scrollRestore) {
            return this;
        }
    }
}
