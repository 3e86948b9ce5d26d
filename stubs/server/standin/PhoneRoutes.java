// Part of the API server stand-in: the encrypted folder (-14) as the phone's documents list sees it, in the user's
// folder tree once its password is set, and its documents, listed only while it is open.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PhoneRoutes {
    private PhoneRoutes() {
    }

    /** My Box's sub folder "Encrypted" (-14), once the user has made it (given it a password). */
    static void addEncryptedFolder(Store store, Store.User user, JsonObject myBox) {
        if (store.encryptedFolderOf(user).password != null) {
            myBox.getAsJsonObject("subFolders").add("id_-14", Routes.folder(-14, "Encrypted", "myBox:id_-14",
                    store.documentsIn(-14, user.id).size(), false));
        }
    }

    /** The encrypted folder's documents: none while it is locked. */
    static List<Store.Document> encryptedFolderDocuments(Store store, Store.User user) {
        return store.encryptedFolderOf(user).open ? store.documentsIn(-14, user.id) : new ArrayList<>();
    }
}
