/*
 * Turns a list of folder ids into a request map with one folders[i] key per id plus a "type" key.
 * Subclasses change only the type.
 */
package com.utils.mapers.delete;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class FolderDeleteMapper implements Function<List<Long>, HashMap<String, Object>> {
    @Override
    public HashMap<String, Object> apply(List<Long> folderIds) throws Exception {
        HashMap<String, Object> queryParam = new HashMap<>();

        // For [7, 9] this gives folders[0]=7 and folders[1]=9. An empty list yields only the type
        // key.
        for (int i = 0; i < folderIds.size(); i++) {
            queryParam.put("folders[" + i + "]", folderIds.get(i));
        }

        queryParam.put("type", getDeleteType());

        return queryParam;
    }

    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_TRASH_BIN.name();
    }
}
