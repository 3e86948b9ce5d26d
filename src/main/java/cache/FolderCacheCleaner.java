/*
 * Picks how a folder's cached project rows are deleted. The companion maps a folder id to a
 * cleaner, and clear blocks until the DAO's delete completes. For a cloud folder id, every row
 * stored under that cloud's upload type is removed; for any other id, rows are deleted by folder
 * id.
 */
package cache;

import app.mydocs.db.MyDocsDao;

import com.dratavo.mydocs.data.Folder;

import java.util.HashMap;
import java.util.Map;

/**
 * Clears a folder's cached project rows before the folder's new data is written; cloud folders
 * are cleared by their upload type, every other folder by its id.
 */
public interface FolderCacheCleaner {
    Companion Companion = new Companion();

    void clear(MyDocsDao dao, long folderId);

    final class ByFolderId implements FolderCacheCleaner {
        @Override
        public void clear(MyDocsDao dao, long folderId) {
            // Runs on the caller's thread and returns only once the delete has finished, so rows
            // written next are not caught by it.
            dao.deleteProjectsByFolder(folderId).blockingAwait();
        }
    }

    final class ByCloudUploadType implements FolderCacheCleaner {
        private static final Map<Long, String> UPLOAD_TYPES = new HashMap<>();

        static {
            UPLOAD_TYPES.put(Folder.GOOGLE_DRIVE_FOLDER_ID, "GDRIVE");
            UPLOAD_TYPES.put(Folder.DROPBOX_FOLDER_ID, "DROPBOX");
            UPLOAD_TYPES.put(Folder.ONEDRIVE_FOLDER_ID, "ONEDRIVE");
            UPLOAD_TYPES.put(Folder.BOX_FOLDER_ID, "BOX");
        }

        static boolean isCloudFolder(long folderId) {
            return UPLOAD_TYPES.containsKey(folderId);
        }

        @Override
        public void clear(MyDocsDao dao, long folderId) {
            // The id is always in the table here, because the companion picks this class only when
            // isCloudFolder is true.
            dao.deleteByUploadType(UPLOAD_TYPES.get(folderId)).blockingAwait();
        }
    }

    final class Companion {
        private Companion() {
        }

        public FolderCacheCleaner forFolder(long folderId) {
            return ByCloudUploadType.isCloudFolder(folderId) ? new ByCloudUploadType() : new ByFolderId();
        }
    }
}
