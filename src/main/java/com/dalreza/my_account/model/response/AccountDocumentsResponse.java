/*
 * Gson model for a folder listing: rows holds the top-level folders, and each Folder can nest its
 * own subFolders, with both lists read through FoldersSerializer.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.dalreza.my_account.model.json_adapter.FoldersSerializer;

import java.util.List;

public class AccountDocumentsResponse {

    @Expose
    public Rows rows;

    public static class Folder {

        @Expose
        public int id;
        @Expose
        public String name;
        @Expose
        public String type;
        @Expose
        public String location;

        @JsonAdapter(FoldersSerializer.class)
        @Expose
        public List<Folder> subFolders;

        public String key;

        public boolean hasSubFolders;
        public boolean isSubfolder;

        @Expose
        public Count count;

    }


    public static class Count {

        @Expose
        public int subFolders;
        @Expose
        public int totalProjects;

    }

    public class Rows {

        @JsonAdapter(FoldersSerializer.class)
        @Expose
        public List<Folder> folders;

    }

}
