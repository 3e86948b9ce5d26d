package app.mydocs.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.mydocs.structure.MyDocsStructure;
import app.mydocs.structure.RecentProject;
import app.mydocs.structure.RecentProjectKt;
import app.mydocs.structure.SearchProject;
import app.mydocs.structure.SearchProjectKt;

import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO of the "my docs" cache. The structure-level methods have default logic in
 * {@link DefaultImpls}; the generated {@link ProjectDaoImpl} runs it inside one transaction.
 */
public interface MyDocsDao {
    Completable insertProjects(List<? extends Project> projects);

    Completable insertMetaData(FolderMetaData metaData);

    Completable insertRecentProjects(List<RecentProject> recentProjects);

    Completable insertSearchProjects(List<SearchProject> searchProjects);

    Completable insertFilledForms(List<? extends FilledFormsResponse.Data.DataInner> filledForms);

    Completable insertFolders(List<? extends Folder> folders);

    Completable deleteAllSearchProjects();

    Completable deleteAllRecentProjects();

    Completable deleteProjectsByFolder(long folderId);

    Completable deleteByUploadType(String uploadType);

    Completable deleteAllFolders();

    Completable deleteAllFilledForms();

    Completable deleteMetaDataByFolder(long folderId);

    Single<List<Folder>> getFoldersByLocation(String location, int level);

    Single<FolderMetaData> getMetaDataByFolder(long folderId);

    Single<List<Project>> getProjectsByLocation(String location);

    Single<List<Project>> getProjectsByFolder(long folderId);

    Single<List<Project>> getProjectsByUploadType(String uploadType);

    Single<List<SearchProject>> getSearchProjects();

    Single<List<RecentProject>> getRecentProjects();

    Single<Folder> getFolderById(long id);

    void replaceAllProjects(MyDocsStructure tree);

    void replaceRecentProjects(MyDocsStructure tree);

    void replaceSearchProjects(MyDocsStructure tree);

    void saveBundle(MyDocsStructure tree);

    MyDocsStructure loadProjectBundle(long folderId, String location);

    boolean hasProjectsInFolderAt(long folderId, String location);

    /**
     * The search results (folder id -666666) are cached in their own table, every folder's
     * projects in the projects table.
     */
    default boolean hasCache(long folderId, String location) {
        if (folderId == Folder.FAKE_SEARCH_FOLDER_ID) {
            return !getSearchProjects().blockingGet().isEmpty();
        }
        // a smart folder's documents keep the locations of the folders they are in (Folder.isSmart); a folder stored
        // with no documents (empty, or locked: MyDocsViewModelNewDesign.isInactiveEncryptedFolder) keeps its page data
        return hasProjectsInFolderAt(folderId, location.startsWith(Folder.SMART_NAME) ? "" : location)
                || getMetaDataByFolder(folderId).map(metaData -> true).onErrorReturnItem(false).blockingGet();
    }

    Single<Folder> getFolderByIdAndLocation(long id, String location);

    Single<List<FilledFormsResponse.Data.DataInner>> rawFilledFormsQuery(SupportSQLiteQuery query);

    Single<List<Project>> rawProjectsQuery(SupportSQLiteQuery query);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Each insert blocks, so callers stay off the main thread. Folders go in before projects,
         * then the paging metadata; folders with an empty name are dropped.
         */
        public static void replaceAllProjects(MyDocsDao dao, MyDocsStructure tree) {
            dao.insertFolders(namedFolders(tree)).blockingAwait();
            dao.insertProjects(projects(tree)).blockingAwait();
            if (tree.getProjectsMeta() != null) {
                dao.insertMetaData(tree.getProjectsMeta()).blockingAwait();
            }
        }

        /**
         * Projects are stored as recent-project rows.
         */
        public static void replaceRecentProjects(MyDocsDao dao, MyDocsStructure tree) {
            dao.insertFolders(namedFolders(tree)).blockingAwait();
            List<RecentProject> recentProjects = new ArrayList<>();
            for (Project project : projects(tree)) {
                recentProjects.add(RecentProjectKt.toRecentProject(project));
            }
            dao.insertRecentProjects(recentProjects).blockingAwait();
            if (tree.getProjectsMeta() != null) {
                dao.insertMetaData(tree.getProjectsMeta()).blockingAwait();
            }
        }

        /**
         * Search results fully replace the earlier ones; folders in the tree are not stored.
         */
        public static void replaceSearchProjects(MyDocsDao dao, MyDocsStructure tree) {
            dao.deleteAllSearchProjects().blockingAwait();
            List<SearchProject> searchProjects = new ArrayList<>();
            for (Project project : projects(tree)) {
                searchProjects.add(SearchProjectKt.toSearchProject(project));
            }
            dao.insertSearchProjects(searchProjects).blockingAwait();
            if (tree.getProjectsMeta() != null) {
                dao.insertMetaData(tree.getProjectsMeta()).blockingAwait();
            }
        }

        /**
         * Stores a filled-forms tree: the old filled forms are deleted first, then the new ones and
         * their paging metadata go in.
         */
        public static void saveBundle(MyDocsDao dao, MyDocsStructure tree) {
            dao.deleteAllFilledForms().blockingAwait();
            List<FilledFormsResponse.Data.DataInner> filledForms = new ArrayList<>();
            for (Object item : tree.getData()) {
                if (item instanceof FilledFormsResponse.Data.DataInner) {
                    filledForms.add((FilledFormsResponse.Data.DataInner) item);
                }
            }
            dao.insertFilledForms(filledForms).blockingAwait();
            if (tree.getProjectsMeta() != null) {
                dao.insertMetaData(tree.getProjectsMeta()).blockingAwait();
            }
        }

        /**
         * Builds a folder's cached tree: its sub folders (one level down under its location), its
         * projects and its paging metadata; for the search id, the stored search results.
         */
        public static MyDocsStructure loadProjectBundle(MyDocsDao dao, long folderId, String location) {
            if (folderId == Folder.FAKE_SEARCH_FOLDER_ID) {
                return new MyDocsStructure.Builder()
                        .setData(dao.getSearchProjects().blockingGet())
                        .setProjectsMeta(dao.getMetaDataByFolder(folderId).blockingGet())
                        .build();
            }
            Folder folder = dao.getFolderByIdAndLocation(folderId, location).blockingGet();
            List<Object> data = new ArrayList<>(dao.getFoldersByLocation(folder.location, folder.locationLevel + 1).blockingGet());
            data.addAll(dao.getProjectsByFolder(folderId).blockingGet());
            FolderMetaData metaData = dao.getMetaDataByFolder(folder.id).blockingGet();
            return new MyDocsStructure.Builder()
                    .setData(data)
                    .setProjectsMeta(metaData)
                    .build();
        }

        private static List<Folder> namedFolders(MyDocsStructure tree) {
            List<Folder> folders = new ArrayList<>();
            for (Object item : tree.getData()) {
                if (item instanceof Folder && ((Folder) item).name != null && !((Folder) item).name.isEmpty()) {
                    folders.add((Folder) item);
                }
            }
            return folders;
        }

        private static List<Project> projects(MyDocsStructure tree) {
            List<Project> projects = new ArrayList<>();
            for (Object item : tree.getData()) {
                if (item instanceof Project) {
                    projects.add((Project) item);
                }
            }
            return projects;
        }
    }
}
