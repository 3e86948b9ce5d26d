/*
 * Gson deserializer that turns a JSON object of keyed folder entries into a flat list of Folder
 * objects. Each value is parsed with Gson's normal rules, then the entry's key and two derived
 * flags are filled in by hand. The list follows the object's entry order.
 */
package com.dalreza.my_account.model.json_adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalreza.my_account.model.response.AccountDocumentsResponse.Folder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldersSerializer implements JsonDeserializer<List<Folder>> {
    @Override
    public List<Folder> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Folder> folders = new ArrayList<>();

        // Arrays, primitives and JSON null are rejected with IllegalArgumentException rather than
        // returning an empty list.
        if (json.isJsonObject()) {
            JsonObject folderObject = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> pairEntry : folderObject.entrySet()) {
                Folder location = context.deserialize(pairEntry.getValue(), Folder.class);
                // The JSON key is not part of the value object, so it is copied in after parsing.
                location.key = pairEntry.getKey();
                // A location containing a colon marks a subfolder, for example "root:child"; each
                // entry's location must be present.
                location.isSubfolder = location.location.contains(":");
                // True whenever the subFolders key was present and non-null, even if it holds no
                // entries.
                location.hasSubFolders = location.subFolders != null;
                folders.add(location);
            }
        } else {
            throw new IllegalArgumentException("Wrong Json Type");
        }

        return folders;
    }
}
