/*
 * Folder is a Gson-mapped folder node holding an id, a location path, counts, permission flags and
 * a map of nested subfolders, with static constants that give negative ids to system and virtual
 * folders. Static helpers classify ids, and instance methods work out relations such as the
 * parent, trash, shared or smart status from the colon-separated location string. Some checks read
 * the MyDocsSession singleton to find out whether a separate folder is currently open. The nested
 * Count, Behavior and SmartInfo types each have a converter class that turns them to and from JSON
 * strings.
 */
package com.dratavo.mydocs.data;

import android.content.Context;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.CatalogTypeAdapter;
import com.dratavo.common_uses.data.entity.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Folder implements IMultiSelectItem {
    public static final String FOLDER_ACTION_CONSTANTS = "folder_action_constants";
    private static final String IS_IN_SHARED_WITH_ME_FOLDER_KEY = "isInSharedWithMeFolderKey";
    private static final String IS_IN_SMART_FOLDER_KEY = "isInSmartFolderKey";
    /**
     * Negative ids mark system and virtual folders, and user folders have positive ids. isSystem
     * and isSubfolder rely on this split.
     */
    public static final long SHARED_WITH_ME_FOLDER_ID = -2;
    public static final long SHARED_WITH_ME_SUBFOLDER_ID = -52;
    public static final long OUT_BOX_SHARE_FOLDER_ID = -7;
    public static final long IN_BOX_FOLDER_ID = -21;
    public static final long OUT_BOX_EMAIL_FOLDER_ID = -9;
    public static final long IN_BOX_EMAIL_FOLDER_ID = -1;
    public static final long IN_BOX_FAX_FOLDER_ID = -11;
    public static final long IN_BOX_PMAIL_FOLDER_ID = -13;
    public static final long IN_BOX_L2F_FOLDER_ID = -17;
    public static final long OUT_BOX_L2F_FOLDER_ID = -15;
    public static final long OUT_BOX_FOLDER_ID = -22;
    public static final long MY_BOX_FOLDER_ID = -20;
    public static final long MY_BOX_UNSORTED_FOLDER_ID = 0;
    public static final long SIGNATURE_FOLDER_ID = -4;
    public static final long OUT_BOX_SEND_TO_SIGN_FOLDER_ID = -3;
    public static final long OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2 = -41;
    public static final long OUT_BOX_SIGN_NOW_FOLDER_ID = -42;
    public static final long TEMPLATES_FOLDER_ID = -60;
    public static final long ENCRYPTED_FOLDER_ID = -14;

    /**
     * These values lie far outside the system-id range and are used for folders built in memory,
     * such as the wrapper root in FolderStructure.getFolder.
     */
    public static final long FAKE_ROOT_FOLDER_ID = -555555;
    public static final long FAKE_SEARCH_FOLDER_ID = -666666;
    public static final long FAKE_FILLED_FORMS_FOLDER_ID = -777777;

    public static final long CLOUD_FOLDER_ID = -32;
    public static final long DROPBOX_FOLDER_ID = -33;
    public static final long USPS_MAIL_FOLDER_ID = -35;
    public static final long ONEDRIVE_FOLDER_ID = -37;
    public static final long NOTARIZE_FOLDER_ID = -39;
    public static final long GOOGLE_DRIVE_FOLDER_ID = -34;
    public static final long BOX_FOLDER_ID = -36;
    public static final long IRS_FOLDER_ID = -50;

    public static final long TRASH_BIN_ID = -100;

    public static final long SUGGESTED_DOCUMENTS_FOLDER_ID = -12;

    public static final long SMART_FOLDER_ID = -38;

    public static final int FOLDER_SHARE_TYPE = 1;
    /**
     * This follows the "id_<number>" segment pattern, where 0 is MY_BOX_UNSORTED_FOLDER_ID.
     */
    public static final String UNSORTED_LOCATION = "id_0";
    public static final String ENCRYPTED_LOCATION = "id_0";

    public static final String MYBOX_NAME = "myBox";
    public static final String INBOX_NAME = "inBox";
    public static final String OUTBOX_NAME = "outbox";
    public static final String SHARED_NAME = "shared";
    public static final String CLOUD_NAME = "cloud";
    public static final String FAX_NAME = "fax";
    public static final String TEMPLATES_NAME = "template";
    public static final String TRASH_NAME = "trash";
    public static final String SUGGESTED_DOCUMENTS_NAME = "suggested_documents";
    public static final String S2S_ME_NAME = "s2s_me";
    public static final String SMART_NAME = "smart";
    public static final String RECENT_DOCUMENTS = "RECENT DOCUMENTS";

    public static final String FOLDERS = "FOLDERS";
    public static final String OUTBOX_SHARE_LOCATION = "outbox:share";

    /**
     * Keys are lowercased root names. getParent lowercases location segments before it looks them
     * up, so the lookup ignores case.
     */
    public static final Map<String, Long> FOLDER_IDS_NAMES = new HashMap<>();

    static {
        FOLDER_IDS_NAMES.put(MYBOX_NAME.toLowerCase(), MY_BOX_FOLDER_ID);
        FOLDER_IDS_NAMES.put(INBOX_NAME.toLowerCase(), IN_BOX_FOLDER_ID);
        FOLDER_IDS_NAMES.put(OUTBOX_NAME.toLowerCase(), OUT_BOX_FOLDER_ID);
        FOLDER_IDS_NAMES.put(CLOUD_NAME.toLowerCase(), CLOUD_FOLDER_ID);
        FOLDER_IDS_NAMES.put(TRASH_NAME.toLowerCase(), TRASH_BIN_ID);
        FOLDER_IDS_NAMES.put(S2S_ME_NAME.toLowerCase(), SIGNATURE_FOLDER_ID);
        FOLDER_IDS_NAMES.put(SHARED_NAME.toLowerCase(), SHARED_WITH_ME_FOLDER_ID);
        FOLDER_IDS_NAMES.put(SUGGESTED_DOCUMENTS_NAME.toLowerCase(), SUGGESTED_DOCUMENTS_FOLDER_ID);
        FOLDER_IDS_NAMES.put(SMART_NAME.toLowerCase(), SMART_FOLDER_ID);
        FOLDER_IDS_NAMES.put(TEMPLATES_NAME.toLowerCase(), TEMPLATES_FOLDER_ID);
    }

    /**
     * getAppRootFolder fills this lazily, and all instances share it.
     */
    private static File APP_ROOT;

    @Expose
    public long id;
    @Expose
    public String name;
    @Expose
    public String type;
    @Expose
    public Count count;
    @Expose
    public Map<String, Folder> subFolders = new HashMap<>();
    @Expose
    public Behavior behavior;
    /**
     * A colon-separated path such as "myBox:id_5:id_12": a root name followed by "id_<folder id>"
     * segments. Most relation checks below parse it, and it defaults to empty rather than null.
     */
    @Expose
    public String location = "";
    @Expose
    public SmartInfo smartInfo;
    @Expose
    public Mask mask;

    public int locationLevel;

    /**
     * Holds root names that are matched against locations, not ids.
     */
    static public final ArrayList<String> FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE;

    static {
        FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE = new ArrayList<>();
        FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE.add(INBOX_NAME);
        FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE.add(OUTBOX_NAME);
        FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE.add(S2S_ME_NAME);
        FOLDERS_WHERE_DELETE_CANNOT_BE_UNDONE.add(SHARED_NAME);
    }

    public List<Folder> subfoldersList;
    public List<Project> projectList;

    private static final Set<Long> ROOT_FOLDERS = new HashSet<>();

    static {
        ROOT_FOLDERS.add(MY_BOX_FOLDER_ID);
        ROOT_FOLDERS.add(CLOUD_FOLDER_ID);
        ROOT_FOLDERS.add(IN_BOX_FOLDER_ID);
        ROOT_FOLDERS.add(OUT_BOX_FOLDER_ID);
        ROOT_FOLDERS.add(TRASH_BIN_ID);
        ROOT_FOLDERS.add(DROPBOX_FOLDER_ID);
        ROOT_FOLDERS.add(IN_BOX_EMAIL_FOLDER_ID);
        ROOT_FOLDERS.add(OUT_BOX_EMAIL_FOLDER_ID);
    }

    /**
     * Certain folders can be separated in different contexts.
     * The map contains folder IDs that can be separated as keys, and
     * the names of the corresponding flags as values.
     */
    static public final Map<Long, String> SEPARATE_FOLDERS = new HashMap<>();

    static {
        SEPARATE_FOLDERS.put(SHARED_WITH_ME_FOLDER_ID, IS_IN_SHARED_WITH_ME_FOLDER_KEY);
        SEPARATE_FOLDERS.put(SMART_FOLDER_ID, IS_IN_SMART_FOLDER_KEY);
    }

    /**
     * A preset My Box folder whose location points at the unsorted segment and whose behavior
     * allows adding into the folder itself but not into its children.
     */
    public static final Folder MY_BOX_FOLDER = new Folder();

    static {
        MY_BOX_FOLDER.id = -20;
        MY_BOX_FOLDER.behavior = new Behavior();
        MY_BOX_FOLDER.behavior.childAdd = false;
        MY_BOX_FOLDER.behavior.currentAdd = true;
        MY_BOX_FOLDER.location = "myBox:" + UNSORTED_LOCATION;
        MY_BOX_FOLDER.mask = new Mask();
        MY_BOX_FOLDER.name = "myBox";
        MY_BOX_FOLDER.mask.action = new int[]{1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0};
        MY_BOX_FOLDER.subFolders = new HashMap<>();
    }

    /**
     * True for the encrypted folder itself, or for a folder whose parent, as getParent derives it
     * from the location, is that folder.
     */
    public static boolean isEncrypted(Folder folder) {
        return ENCRYPTED_FOLDER_ID == folder.id
                || ENCRYPTED_FOLDER_ID == folder.getParent();
    }

    /**
     * @return the part of the location before the first separator, or the whole location if it has none
     */
    public String getStartingLocation() {
        if (!this.location.contains(":")) {
            return this.location;
        }
        return this.location.substring(0, this.location.indexOf(":"));
    }

    public long getId() {
        return id;
    }

    /**
     * The two separate folders have fixed parents. Every other folder's parent is derived from the
     * part of its location before the last colon.
     */
    public long getParent() {
        if (id == SHARED_WITH_ME_FOLDER_ID) {
            return IN_BOX_FOLDER_ID;
        }
        if (id == SMART_FOLDER_ID) {
            return MY_BOX_FOLDER_ID;
        }
        int lastIndexOf = this.location.lastIndexOf(":");
        if (lastIndexOf != -1) {
            String parent = this.location.substring(0, lastIndexOf);
            // For a nested parent the id is parsed from its last segment: "myBox:id_5:id_12" gives
            // parent "myBox:id_5" and id 5. A segment with no numeric tail falls back to My Box.
            if (parent.lastIndexOf(":") != -1) {
                // Takes the text after the first "_" in the last segment of the parent string.
                String lastSegment = parent.substring(parent.lastIndexOf(":") + 1);
                String substring = lastSegment.substring(lastSegment.indexOf("_") + 1);
                try {
                    return Long.parseLong(substring);
                } catch (NumberFormatException nfe) {
                    return FOLDER_IDS_NAMES.get(MYBOX_NAME.toLowerCase());
                }
            }
            // Here the parent is a root name: "inBox:id_3" gives "inbox", which maps to
            // IN_BOX_FOLDER_ID.
            if (FOLDER_IDS_NAMES.containsKey(parent.toLowerCase())) {
                return FOLDER_IDS_NAMES.get(parent.toLowerCase());
            }
            return FOLDER_IDS_NAMES.get(MYBOX_NAME.toLowerCase());
        }
        // An empty or unknown location falls back to My Box, as above.
        Long rootId = FOLDER_IDS_NAMES.get(this.location.toLowerCase());
        return rootId != null ? rootId : MY_BOX_FOLDER_ID;
    }

    /**
     * Searches only two levels, the direct children and then each child's children, so deeper
     * descendants give null. A null map at either level is skipped.
     */
    public Folder getSubfolder(long id) {
        if (subFolders != null) {
            for (Folder folder : subFolders.values()) {
                if (folder.id == id) {
                    return folder;
                } else {
                    if (folder.subFolders != null) {
                        for (Folder value : folder.subFolders.values()) {
                            if (value.id == id) {
                                return value;
                            }
                        }
                    }
                }
            }
        }
        return null;

    }

    /**
     * True only when getParent yields a positive user-folder id, since the children of roots
     * resolve to zero or negative ids.
     */
    public boolean isSubfolder() {
        return getParent() > 0;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Example: "myBox:id_5:id_12" gives 3. An empty location gives 1, because split returns one
     * empty string.
     */
    public void countLocationLevel() {
        locationLevel = location.split(":").length;
    }

    @Override
    public Mask getMask() {
        return mask;
    }

    /**
     * True for user folders (id 1 and above) and for My Box, the only system folder let through
     * here.
     */
    public static boolean allowAddNewFolder(long id) {
        return !isSystem(id) || id == MY_BOX_FOLDER_ID;
    }

    public static boolean isRootFolder(long id) {
        return ROOT_FOLDERS.contains(id);
    }

    /**
     * Zero and negative ids count as system, the same rule as the instance isSystem below.
     */
    public static boolean isSystem(long id) {
        return id < 1;
    }

    /**
     * Covers four ids, while SEPARATE_FOLDERS maps flags for only two of them.
     */
    public static boolean isSeparateFolder(long id) {
        return id == SHARED_WITH_ME_FOLDER_ID
                || id == SIGNATURE_FOLDER_ID
                || id == SUGGESTED_DOCUMENTS_FOLDER_ID
                || id == SMART_FOLDER_ID;
    }

    public static boolean isInboxFolder(long id) {
        return id == IN_BOX_FOLDER_ID
                || id == IN_BOX_EMAIL_FOLDER_ID
                || id == IN_BOX_PMAIL_FOLDER_ID
                || id == IN_BOX_FAX_FOLDER_ID
                || id == IN_BOX_L2F_FOLDER_ID
                || id == SIGNATURE_FOLDER_ID
                || id == SHARED_WITH_ME_FOLDER_ID
                || id == OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2;
    }

    /**
     * Adds the unsorted folder, the encrypted folder and the four cloud roots to the folders that
     * allow new folders. It returns false for every id while the session is inside the Shared With
     * Me separate folder.
     */
    public static boolean tagsAvailableForFolder(long id) {

        return (allowAddNewFolder(id) || id == Folder.MY_BOX_UNSORTED_FOLDER_ID || id == Folder.ENCRYPTED_FOLDER_ID || Folder.isCloudFolder(id) )
                && !MyDocsSession.getInstance().isInSeparateFolder(Folder.SHARED_WITH_ME_FOLDER_ID);
    }

    public static boolean isCloudFolder(long id) {
        return id == Folder.DROPBOX_FOLDER_ID || id == Folder.ONEDRIVE_FOLDER_ID || id == Folder.BOX_FOLDER_ID || id ==Folder.GOOGLE_DRIVE_FOLDER_ID;
    }

    /**
     * Checks direct children only, unlike getSubfolder, and reads subFolders without a null check.
     */
    public boolean contain(long id) {
        for (Folder folder : subFolders.values()) {
            if (folder.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * A prefix match on "trash", so any folder whose location lies under the trash bin qualifies.
     */
    public boolean isInTrashBin() {
        return location.startsWith(Folder.TRASH_NAME);
    }

    @Override
    public boolean isInTrash() {
        return isInTrashBin();
    }

    /**
     * Picks the message from the session state, not from this folder's own location.
     */
    public int getDeleteMessageRes() {
        if (MyDocsSession.getInstance().isInSeparateFolder(SHARED_WITH_ME_FOLDER_ID)) {
            return R.string.dialog_factory_delete_shared_folder_message;
        } else {
            return R.string.dialog_factory_delete_folder_message;
        }
    }

    @Override
    public String getDate() {
        return "";
    }

    public boolean isCloudRoot() {
        return id == DROPBOX_FOLDER_ID || id == GOOGLE_DRIVE_FOLDER_ID || id == Folder.BOX_FOLDER_ID
                || id == ONEDRIVE_FOLDER_ID;
    }

    /**
     * A substring match, so any location that contains "shared" anywhere counts.
     */
    public boolean isSharedWithMe() {
        return location.contains(Folder.SHARED_NAME);
    }

    /**
     * Behavior may be null here. Either the flag or an outbox share location is enough.
     */
    public boolean isShared() {
        return (behavior != null && behavior.shared) || location.contains(Folder.OUTBOX_SHARE_LOCATION);
    }

    public boolean isSmart() {
        return location.startsWith(Folder.SMART_NAME);
    }

    public void clearShared() {
        if (behavior != null) {
            behavior.shared = false;
        }
    }

    /**
     * Resolves once into the internal files directory, falling back to the application context
     * when null is passed. On each call the directory is created again if it does not exist.
     */
    public static File getAppRootFolder(Context context) {
        if (APP_ROOT == null) {
            if (context == null) {
                context = DrataVoApplication.getAppContext();
            }
            APP_ROOT = new File(context.getFilesDir(), "dratavo");
        }
        if (!APP_ROOT.exists()) {
            APP_ROOT.mkdir();
        }
        return APP_ROOT;
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    @Override
    public String getItemId() {
        return String.valueOf(id);
    }

    @Override
    public String getItemUniqueId() {
        return getItemId();
    }

    /**
     * These accessors read behavior directly, so they need a non-null behavior, unlike isShared
     * and clearShared.
     */
    public boolean canCreateFolder() {
        return behavior.currentAdd || behavior.childAdd;
    }

    public boolean currentAdd() {
        return behavior.currentAdd;
    }

    public boolean canAddFolderChild() {
        return behavior.childAdd;
    }

    public boolean childAdd() {
        return behavior.childAdd;
    }

    /**
     * Overrides the interface default of false. The rule id <= 0 matches the static
     * isSystem(long).
     */
    @Override
    public boolean isSystem() {
        return id <= 0;
    }

    /**
     * Example: name "Docs" with 5 total and 2 new projects gives "Docs (5/2)". A null count
     * appends "null".
     */
    @Override
    public String toString() {
        return name + count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Folder)) {
            return false;
        }
        Folder folder = (Folder) obj;
        // Name and count may be null on either side. hashCode uses only id, which
        // stays consistent because equal folders share an id.
        return folder.id == this.id
                && (folder.name == null ? this.name == null : folder.name.equals(this.name))
                && (folder.count == null ? count == null : folder.count.equals(count));
    }

    /**
     * Folds the 64-bit id into 32 bits the same way Long.hashCode does.
     */
    @Override
    public int hashCode() {
        return (int) (this.id ^ (this.id >>> 32));
    }

    /**
     * Counters for projects and subfolders. Equality and the hash use all four fields.
     */
    public static class Count {
        @Expose
        public int totalProjects;
        @Expose
        public int projects;
        @Expose
        public int newProjects;
        @Expose
        public int subFolders;

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            if (this == o) return true;

            Count count = (Count) o;

            if (totalProjects != count.totalProjects) return false;
            if (projects != count.projects) return false;
            if (newProjects != count.newProjects) return false;
            return subFolders == count.subFolders;
        }

        @Override
        public int hashCode() {
            int result = totalProjects;
            result = 31 * result + projects;
            result = 31 * result + newProjects;
            result = 31 * result + subFolders;
            return result;
        }

        @Override
        public String toString() {
            // Shows only the total and new counts. 5 and 0 give " (5)", and a total of 0 gives an
            // empty string whatever else is set.
            return totalProjects != 0 ? " (" + totalProjects + (newProjects != 0 ? "/" + newProjects : "") + ")" : "";
        }

        public static class CountConverter {
            public Count getCount(String count) {
                return new Gson().fromJson(count, Count.class);
            }

            public String countToString(Count count) {
                return new Gson().toJson(count);
            }
        }
    }

    /**
     * Permission flags. The fields are package-private and read through Folder's accessors, while
     * Gson fills them by reflection.
     */
    public static class Behavior {
        @Expose
        boolean childAdd;
        @Expose
        boolean currentAdd;
        @Expose
        boolean shared;

        public static class BehaviourConverter {
            public Behavior getBehaviour(String behaviour) {
                return new Gson().fromJson(behaviour, Behavior.class);
            }

            public String behaviourToString(Behavior behaviour) {
                return new Gson().toJson(behaviour);
            }
        }
    }

    /**
     * A smart-folder rule: a condition string plus catalog tags.
     */
    public static class SmartInfo {
        @Expose
        public String condition;
        @Expose
        public UserInfo.Tag.Catalog[] tagsLst;

        /**
         * Both directions register CatalogTypeAdapter for Catalog elements, so a round trip uses
         * the same format. An empty or null string reads as null, and a null object writes as
         * null.
         */
        public static class SmartInfoConverter {
            public SmartInfo getSmartInfo(String smartInfo) {
                return TextUtils.isEmpty(smartInfo) ? null : new GsonBuilder()
                        .registerTypeAdapter(UserInfo.Tag.Catalog.class, new CatalogTypeAdapter())
                        .create()
                        .fromJson(smartInfo, SmartInfo.class);
            }

            public String smartInfoToString(SmartInfo smartInfo) {
                return smartInfo == null ? null : new GsonBuilder()
                        .registerTypeAdapter(UserInfo.Tag.Catalog.class, new CatalogTypeAdapter())
                        .create()
                        .toJson(smartInfo);
            }
        }
    }
}
