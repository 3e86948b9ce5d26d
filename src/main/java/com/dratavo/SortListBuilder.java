/*
 * Keeps the catalogue of list sort options and remembers, per signed-in user and per folder id,
 * which option was last chosen. A fixed array of SortOrder entries, each holding an id, a label, a
 * field key and a direction, is built once when the class loads. getSortListForFolder picks
 * subsets of that array by index, and getDefaultSortOrderForFolder picks one entry per folder id.
 * Chosen orders are written to SharedPreferences as Gson JSON and read back by the getters, which
 * fall back to a default when no user is signed in or nothing is stored. The array is static and
 * its labels come from the application context, so that context must exist before this class is
 * first used.
 */
package com.dratavo;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dalreza.data.AppDataManager;

public class SortListBuilder {
    /**
     * When passed as the prefix to the three-argument overloads, it gives a separate preferences
     * file and key set, kept apart from the regular folder choices.
     */
    public static final String PREF_KEY_TRASHBIN_FOLDER = "sort_order_trashbin_folder_";
    /**
     * Serves twice: as the start of the per-user preferences file name and as the start of each
     * per-folder key inside that file.
     */
    private static final String PREF_KEY_FOLDER = "sort_order_folder_";

    /**
     * Ids are what getSortOrderById and SortOrder.equals match on. Each must stay unique within
     * sortList, since lookup returns the first entry whose id matches.
     */
    public static final String SORT_ID_MODIFIED_NEWEST = "modifiedNewest";
    public static final String SORT_ID_MODIFIED_OLDEST = "modifiedOldest";
    public static final String SORT_ID_ADDED_NEWEST = "addedNewest";
    public static final String SORT_ID_ADDED_OLDEST = "addedOldest";
    public static final String SORT_ID_RECEIVED_NEWEST = "receivedNewest";
    public static final String SORT_ID_RECEIVED_OLDEST = "receivedOldest";
    public static final String SORT_ID_SENT_NEWEST = "sentNewest";
    public static final String SORT_ID_SENT_OLDEST = "sentOldest";
    public static final String SORT_ID_NAME_AZ = "nameAZ";
    public static final String SORT_ID_NAME_ZA = "nameZA";
    public static final String SORT_ID_FROM_AZ = "fromAZ";
    public static final String SORT_ID_FROM_ZA = "fromZA";
    public static final String SORT_ID_TO_AZ = "toAZ";
    public static final String SORT_ID_TO_ZA = "toZA";
    public static final String SORT_ID_STATUS = "status";
    public static final String SORT_ID_READ = "read";
    public static final String SORT_ID_UNREAD = "unread";
    public static final String SORT_ID_SIGNED = "signed";
    public static final String SORT_ID_UNSIGNED = "unsigned";
    public static final String SORT_ID_SHARED_NEWEST = "sharedNewest";
    public static final String SORT_ID_SHARED_OLDEST = "sharedOldest";
    public static final String SORT_ID_CREATED_NEWEST = "createdNewest";
    public static final String SORT_ID_CREATED_OLDEST = "createdOldest";
    public static final String SORT_ID_EMAIL = "email";
    public static final String SORT_ID_IP = "ip";

    /**
     * Field key shared by the two modified entries; every other entry passes its field key as a
     * literal.
     */
    public static final String SORT_TYPE_MODIFIED = "modified";

    /**
     * Direction values stored in sortType.
     */
    public static final String SORT_TYPE_DESC = "desc";
    public static final String SORT_TYPE_ASC = "asc";

    /**
     * Ids for the generic newest, oldest and name trio, which sort on dt_create and name rather
     * than on the file fields.
     */
    public static final String SORT_ID_NEWEST = "newest";
    public static final String SORT_ID_OLDEST = "oldest";
    public static final String SORT_ID_NAME = "name";

    /**
     * Built once at class load, so each label is resolved in the locale current at that moment and
     * does not follow later locale changes. Positions matter: getSortListForFolder refers to
     * entries by index (0 modified newest, 8 name A-Z, 16 unread, 25 newest and so on), and
     * getSortOrderById falls back to index 0. Inserting or reordering entries therefore shifts
     * every folder list.
     */
    public static SortOrder[] sortList = new SortOrder[]{
            new SortOrder(SORT_ID_MODIFIED_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_dmn), SORT_TYPE_MODIFIED, SORT_TYPE_DESC)
            ,new SortOrder(SORT_ID_MODIFIED_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dmo), SORT_TYPE_MODIFIED, SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_ADDED_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_dan), "date", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_ADDED_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dao), "date", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_RECEIVED_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_drn), "date", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_RECEIVED_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dro), "date", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_SENT_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_dsn), "date", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_SENT_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dso), "date", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_NAME_AZ, DrataVoApplication.getAppContext().getString(R.string.fm_fna), "filename", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_NAME_ZA, DrataVoApplication.getAppContext().getString(R.string.fm_fnz), "filename", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_FROM_AZ, DrataVoApplication.getAppContext().getString(R.string.fm_fa), "from", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_FROM_ZA, DrataVoApplication.getAppContext().getString(R.string.fm_fz), "from", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_TO_AZ, DrataVoApplication.getAppContext().getString(R.string.fm_ta), "from", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_TO_ZA, DrataVoApplication.getAppContext().getString(R.string.fm_tz), "from", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_STATUS, DrataVoApplication.getAppContext().getString(R.string.fm_s), "status", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_READ, DrataVoApplication.getAppContext().getString(R.string.fm_r), "unread", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_UNREAD, DrataVoApplication.getAppContext().getString(R.string.fm_ur), "unread", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_SIGNED, DrataVoApplication.getAppContext().getString(R.string.fm_sgn), "status", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_UNSIGNED, DrataVoApplication.getAppContext().getString(R.string.fm_usgn), "status", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_SHARED_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_dshn), "date", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_SHARED_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dsho), "date", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_CREATED_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_dcn), "date", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_CREATED_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_dco), "date", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_EMAIL, DrataVoApplication.getAppContext().getString(R.string.fm_email), "email", "asc")
            , new SortOrder(SORT_ID_IP, DrataVoApplication.getAppContext().getString(R.string.fm_ip), "ip", "asc")
            , new SortOrder(SORT_ID_NEWEST, DrataVoApplication.getAppContext().getString(R.string.fm_newest), "dt_create", SORT_TYPE_DESC)
            , new SortOrder(SORT_ID_OLDEST, DrataVoApplication.getAppContext().getString(R.string.fm_oldest), "dt_create", SORT_TYPE_ASC)
            , new SortOrder(SORT_ID_NAME, DrataVoApplication.getAppContext().getString(R.string.fm_name), "name", SORT_TYPE_ASC)
    };


    /**
     * Linear scan that relies on SortOrder.equals accepting a String id. Unknown or null ids never
     * throw; they yield sortList[0], modified newest, so a misspelled id silently becomes that
     * order.
     */
    public static SortOrder getSortOrderById(String soId){
        for (SortOrder so: sortList) {
            if (so.equals(soId)){
                return so;
            }
        }
        return sortList[0];
    }

    /**
     * Uses the regular folder prefix; the three-argument overload explains how the stored value is
     * found.
     */
    public static SortOrder getSortOrderForFolder(long folderId){
        return getSortOrderForFolder(folderId, PREF_KEY_FOLDER);
    }

    /**
     * Reads the same preferences file and key scheme as getSortOrderForFolder, with the project id
     * in place of the folder id, so an order saved for a folder with the same number is returned
     * here as well. The fallbacks differ: without a user it asks getDefaultSortOrderForFolder, but
     * with a user and no stored value it returns newest.
     */
    public static SortOrder getSortOrderForFilledForms(long l2fProjectId){

        AppDataManager dm = DrataVoApplication.appComponent.getAppDataManager();
        // Without a signed-in user there is no user-specific file to read, so the folder default
        // for this id is used instead.
        if (dm.getCurrentUser()== null){
            return getDefaultSortOrderForFolder(l2fProjectId);
        }

        String curUserId = dm.getCurrentUser().userId;

        SharedPreferences prefs = DrataVoApplication.getAppContext().getSharedPreferences(PREF_KEY_FOLDER + curUserId, Context.MODE_PRIVATE);
        String folderStr = prefs.getString(PREF_KEY_FOLDER + l2fProjectId, null);
        if (folderStr == null){
            // A stored-value miss returns the generic newest entry (dt_create, descending), not
            // the folder default.
            return getSortOrderById(SORT_ID_NEWEST);
        } else {
            return SortOrder.parse(folderStr);
        }
    }

    /**
     * folderKey builds both the file name and the key. With prefix sort_order_folder_, user id u7
     * and folder 42, the value is read from file sort_order_folder_u7 under key
     * sort_order_folder_42. Each user therefore has their own file, and a different prefix gives
     * an independent set of choices.
     */
    public static SortOrder getSortOrderForFolder(long folderId, String folderKey){
        AppDataManager dm = DrataVoApplication.appComponent.getAppDataManager();
        if (dm.getCurrentUser()== null){
            return getDefaultSortOrderForFolder(folderId);
        }

        String curUserId = dm.getCurrentUser().userId;

        SharedPreferences prefs = DrataVoApplication.getAppContext().getSharedPreferences(folderKey + curUserId, Context.MODE_PRIVATE);
        String folderStr = prefs.getString(folderKey + folderId, null);
        if (folderStr == null){
            return getDefaultSortOrderForFolder(folderId);
        } else {
            // Returns a new object decoded from JSON, not the matching sortList instance, and its
            // label is the text saved at write time. Compare it with equals, which matches by id,
            // rather than with ==.
            return SortOrder.parse(folderStr);
        }
    }

    public static void setSortOrderForFolder(long folderId, SortOrder sortOrder){
        setSortOrderForFolder(folderId, sortOrder, PREF_KEY_FOLDER);
    }

    /**
     * Unlike the getters, this has no fallback for a missing user, so getCurrentUser() must be
     * non-null. apply() updates the in-memory preferences at once and writes to disk in the
     * background, so an immediate read with the same prefix sees the new value.
     */
    public static void setSortOrderForFolder(long folderId, SortOrder sortOrder, String folderPrefix){
        String curUserId = DrataVoApplication.appComponent.getAppDataManager().getCurrentUser().userId;

        SharedPreferences prefs = DrataVoApplication.getAppContext().getSharedPreferences(folderPrefix + curUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The whole SortOrder, label included, is stored as the JSON produced by toString and
        // decoded later by parse.
        editor.putString(folderPrefix + folderId, sortOrder.toString())
        .apply();
    }

    /**
     * Maps folder ids to a starting order. Branches are tested top to bottom and the first match
     * wins. For example, -2 gives unread, -7 gives shared newest, and 42 gives modified newest.
     */
    public static SortOrder getDefaultSortOrderForFolder(long folderId){
        SortOrder so = null;
        // non-negative ids and folders -14 / -20 use the regular file sort
        if (folderId == -14L || folderId == -20L || folderId >= 0L) {
            so = getSortOrderById(SORT_ID_MODIFIED_NEWEST);
        }
        else if (folderId == -21L || folderId == -1L || folderId == -11L || folderId == -13L
                || folderId == -17L || folderId == -2L) {
            so = getSortOrderById(SORT_ID_UNREAD);
        }
        else if (folderId == -9L || folderId == -10L || folderId == -3L || folderId == -35L) {
            so = getSortOrderById(SORT_ID_SENT_NEWEST);
        }
        else if (folderId == -15L) {
            so = getSortOrderById(SORT_ID_UNREAD);
        }
        else if (folderId == -7L) {
            so = getSortOrderById(SORT_ID_SHARED_NEWEST);
        }
        else if (folderId == -4L) {
            so = getSortOrderById(SORT_ID_UNSIGNED);
        }
        else if (folderId == -100L) {
            so = getSortOrderById(SORT_ID_ADDED_NEWEST);
        }
        else if (folderId == -777777L) {
            so = getSortOrderById(SORT_ID_NEWEST);
        }else {
            // Any negative id not listed above, for example -5, gets the same order as ordinary
            // folders.
            so = getSortOrderById(SORT_ID_MODIFIED_NEWEST);
        }

        return so;
    }

    /**
     * Returns a fresh array on every call, but its elements are the shared sortList instances,
     * whose fields are public. Changing a field on one of them affects every list and
     * getSortOrderById. For each branched id, the first element equals
     * getDefaultSortOrderForFolder. Ids -21 and -13 reach the final branch, whose list does not
     * contain their default, unread.
     */
    public static SortOrder[] getSortListForFolder(long folderId){

        if (folderId == -14L || folderId == -20L || folderId >= 0L) {
            return new SortOrder[]{
                     sortList[0]
                    , sortList[1]
                    , sortList[2]
                    , sortList[3]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -1L) {
            // Gives unread, read, from A-Z, from Z-A, modified newest and oldest, name A-Z and
            // Z-A, then received newest and oldest.
            return new SortOrder[]{
                     sortList[16]
                    , sortList[15]
                    , sortList[10]
                    , sortList[11]
                    , sortList[0]
                    , sortList[1]
                    , sortList[8]
                    , sortList[9]
                    , sortList[4]
                    , sortList[5]
            };
        }
        else if (folderId == -11L) {
            // Same entries as -1, with the received pair placed before the name pair.
            return new SortOrder[]{
                     sortList[16]
                    , sortList[15]
                    , sortList[10]
                    , sortList[11]
                    , sortList[0]
                    , sortList[1]
                    , sortList[4]
                    , sortList[5]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -2L) {
            // Drops the name pair and ends with status (index 14).
            return new SortOrder[]{
                    sortList[16]
                    , sortList[15]
                    , sortList[10]
                    , sortList[11]
                    , sortList[0]
                    , sortList[1]
                    , sortList[4]
                    , sortList[5]
                    , sortList[14]
            };
        }
        else if (folderId == -4L) {
            // Starts with unsigned (index 18) and ends with signed (index 17), around the -2 style
            // set.
            return new SortOrder[]{
                     sortList[18]
                    , sortList[16]
                    , sortList[15]
                    , sortList[10]
                    , sortList[11]
                    , sortList[0]
                    , sortList[1]
                    , sortList[4]
                    , sortList[5]
                    , sortList[17]
            };
        }
        else if (folderId == -17L) {
            // Unread, read, name A-Z and Z-A, then created newest and oldest (indexes 21 and 22).
            return new SortOrder[]{
                    sortList[16]
                    , sortList[15]
                    , sortList[8]
                    , sortList[9]
                    , sortList[21]
                    , sortList[22]
            };
        }
        else if (folderId == -9L || folderId == -10L || folderId == -35L) {
            // Sent newest and oldest, to A-Z and Z-A, status, then name.
            return new SortOrder[]{
                     sortList[6]
                    , sortList[7]
                    , sortList[12]
                    , sortList[13]
                    , sortList[14]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -7L) {
            // Starts with the shared pair (indexes 19 and 20).
            return new SortOrder[]{
                     sortList[19]
                    , sortList[20]
                    , sortList[12]
                    , sortList[13]
                    , sortList[0]
                    , sortList[1]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -3L) {
            // Same set as the -9 group, with status moved ahead of the to pair.
            return new SortOrder[]{
                     sortList[6]
                    , sortList[7]
                    , sortList[14]
                    , sortList[12]
                    , sortList[13]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -15L) {
            // Same entries as -17.
            return new SortOrder[]{
                     sortList[16]
                    , sortList[15]
                    , sortList[8]
                    , sortList[9]
                    , sortList[21]
                    , sortList[22]
            };
        }
        else if (folderId == -100L)  {
            // Only the added and name pairs.
            return new SortOrder[]{
                    sortList[2]
                    , sortList[3]
                    , sortList[8]
                    , sortList[9]
            };
        }
        else if (folderId == -777777L) {
            // The only list that reaches the last five entries: newest, oldest, name, email and
            // ip.
            return new SortOrder[]{
                     sortList[25]
                    , sortList[26]
                    , sortList[27]
                    , sortList[23]
                    , sortList[24]
            };
        }
        else {
            // Identical to the first branch; covers -21, -13 and any unlisted negative id.
            return new SortOrder[]{
                    sortList[0]
                    , sortList[1]
                    , sortList[2]
                    , sortList[3]
                    , sortList[8]
                    , sortList[9]
            };
        }
    }

    /**
     * Value object for one sort option; its public fields let Gson read and write it directly.
     */
    public static class SortOrder{
        public String id;
        /**
         * Holds the label text resolved through getString when sortList is built, and that text is
         * what gets saved in preferences.
         */
        public String resourceId;
        /**
         * Field key to sort on, such as filename or date. Several ids share a key and differ only
         * in sortType.
         */
        public String sortName;
        public String sortType;
        public SortOrder (String id, String resourceId, String sortName, String sortType){
            this.id = id;
            this.resourceId = resourceId;
            this.sortName = sortName;
            this.sortType = sortType;
        }

        @Override
        public String toString(){
            // The output is the JSON form that parse reads back, so changing this format makes
            // previously stored preferences unreadable.
            return new Gson().toJson(this);
        }

        /**
         * Gson fills the fields by name. A stored id absent from sortList still parses but matches
         * no entry, and malformed text makes Gson throw.
         */
        public static SortOrder parse(String s){
            return  new Gson().fromJson(s, SortOrder.class);
        }

        @Override
        public boolean equals(Object o) {
            // A String is compared with id, which lets getSortOrderById pass a raw id. A SortOrder
            // is compared by id alone, so entries with the same id are equal whatever their label
            // or direction. Any other type, and null, gives false.
            if (o instanceof String){
                //String
                return ((String)o).equals(id);
            } else if (o instanceof SortOrder){
                return ((SortOrder)o).id.equals(id);
            } else {
                return false;
            }
        }
    }
}
