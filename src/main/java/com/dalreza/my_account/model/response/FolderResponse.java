/*
 * Gson model for a folder listing. The rows hold a folder list and each folder may nest
 * subfolders. Both lists go through FoldersSerializer, which reads a keyed JSON object rather than
 * an array.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.dalreza.my_account.model.json_adapter.FoldersSerializer;

import java.util.List;

public class FolderResponse {
    @Expose
    public FolderRows rows;

    public class FolderRows {
        @Expose
        @JsonAdapter(FoldersSerializer.class)
        public List<Folder2> folders;
    }

    public static class Folder2 {
        @Expose
        public FolderCount count;

        @Expose
        public int id;

        @Expose
        public String name;

        @Expose
        public String type;

        @Expose
        public String location;

        /**
         * Nested folders are parsed recursively with the same adapter, so each level must also be
         * a keyed object.
         */
        @Expose
        @JsonAdapter(FoldersSerializer.class)
        public List<Folder2> subFolders;

        public String key;

        public boolean hasSubFolders;

        public boolean external;

    }

    /**
     * Counts are primitives, so absent keys read as 0.
     */
    public static class FolderCount {
        @Expose
        public int totalProjects;

        @Expose
        public int subFolders;
    }
}
