/*
 * Loads a folder's projects, either with a query built from the folder's saved sort order or as a
 * plain per-folder load. SortQueries.loadSortedProjects reads the order from SortOrders and
 * decides between the two paths. For the first path it assembles a SELECT statement with
 * SelectQueryBuilder, which MyDocsDao.getProjectsByQuery runs. SORT_KEYS lists the saved keys that
 * select the custom query even when withSort is false.
 */
package structure;

import app.mydocs.db.MyDocsDao;

import com.dratavo.mydocs.data.Project;

import fo.s_2;

import hp.i_2;

import id.SortOrders;

import java.util.List;

import rp.j_2;

public final class SortOptions {
    public static final SortQueries companion = new SortQueries(null);
    private static final List<String> SORT_KEYS = i_2.j(new String[]{
            "fromAZ",
            "fromZA",
            "addedNewest",
            "createdNewest",
            "addedOldest",
            "createdOldest"});

    public static final List getSortKeys() {
        return SORT_KEYS;
    }



    public static final class SortQueries {

        private SortQueries() {
        }

        public SortQueries(rp.e_2 marker) {
            this();
        }


        public final List<String> getSortKeys() {
            return SortOptions.getSortKeys();
        }

        public final s_2<List<Project>> loadSortedProjects(MyDocsDao myDocsDao,
                                                           long folderId,
                                                           String tableName,
                                                           String customArgs,
                                                           boolean withSort) {
            j_2.f(myDocsDao, "dao");
            j_2.f(tableName, "tableName");
            j_2.f(customArgs, "customArgs");
            SortOrders.SortOrder folderSortOrder = SortOrders.loadFolderSortOrder(folderId);

            // The custom query is used when the caller forces it or the saved key is one of the
            // six SORT_KEYS. Any other key falls back to myDocsDao.getProjects(folderId), with no
            // ordering added here.
            if (withSort || getSortKeys().contains(folderSortOrder.key)) {
                // setCaseInsensitive is never called on this path, so the ORDER BY is
                // case-sensitive with no trailing id term. Example: table projects, customArgs
                // WHERE a = 1, sortName name and sortType ASC give SELECT * FROM projects WHERE a
                // = 1 ORDER BY "name" ASC.
                SelectQueryBuilder builder = new SelectQueryBuilder()
                        .fromTable(tableName).withCustomArgs(customArgs);

                String sortType = folderSortOrder.sortType;

                j_2.e(sortType, "folderSortOrder.sortType");

                SelectQueryBuilder order = builder.withOrder(sortType);

                String sortName = folderSortOrder.sortName;

                j_2.e(sortName, "folderSortOrder.sortName");

                s_2<List<Project>> projects = myDocsDao
                        .getProjectsByQuery((order.withSortBy(sortName
                        ))
                                .build());

                return projects;
            } else {
                s_2<List<Project>> projects = myDocsDao.getProjects(folderId);
                return projects;
            }
        }

        public static s_2 loadSortedProjectsDefault(
                SortQueries queries,
                MyDocsDao myDocsDao,
                long folderId,
                String tableName,
                String customArgs,
                boolean withSort,
                int defaultsMask,
                Object marker) {
            // Bit 16 forces withSort to false whatever was passed, so mask 16 with withSort true
            // still depends on SORT_KEYS; other bits and the marker are ignored.
            if ((defaultsMask & 16) != 0) {
                withSort = false;
            }

            return queries.loadSortedProjects(myDocsDao, folderId, tableName, customArgs, withSort);
        }
    }




    /**
     * Mutable builder whose parts all start empty; each setter overwrites its part and returns
     * this for chaining.
     */
    public static final class SelectQueryBuilder {
        private String table = "";
        private String customArgs = "";
        private String sortBy = "";
        private boolean caseInsensitive = false;
        private String order = "";

        public final v0.a_2 build() {
            // Each optional part is added only when non-empty, so with only a table set the result
            // is just SELECT * FROM followed by the table name.
            String query = "SELECT * FROM " + table;

            int length = customArgs.length();

            boolean isCustomArgs = length > 0;

            if (isCustomArgs) {
                query = query + ' ' + customArgs;
            }

            int length2 = sortBy.length();

            boolean isSortBy = length2 > 0;

            if (isSortBy) {

                if (caseInsensitive) {
                    // sortBy is wrapped in double quotes as an SQL identifier, with LOWER applied
                    // in case-insensitive mode; table, customArgs and order are inserted as given.
                    query = query + " ORDER BY LOWER(\"" +
                            sortBy + "\")";
                } else {
                    query = query + " ORDER BY \"" + sortBy + '\"';
                }
            }

            int length3 = order.length();

            boolean isOrder = length3 > 0;

            if (isOrder) {
                query = query + ' ' + order;
            }

            boolean isCaseInsensitive = caseInsensitive;

            // In case-insensitive mode id is appended as a further ordering term after the order
            // string, e.g. ORDER BY LOWER("name") DESC, id.
            if (isCaseInsensitive) {
                query = query + ", id";
            }
            return new v0.a_2(query);
        }

        public final SelectQueryBuilder withCustomArgs(String customArgs) {
            j_2.f(customArgs, "customArgs");
            this.customArgs = customArgs;
            return this;
        }

        public final SelectQueryBuilder setCaseInsensitive(boolean isCaseInsensitive) {
            this.caseInsensitive = isCaseInsensitive;
            return this;
        }

        public final SelectQueryBuilder withOrder(String order) {
            j_2.f(order, "order");
            this.order = order;
            return this;
        }


        public final SelectQueryBuilder withSortBy(String sortBy) {
            j_2.f(sortBy, "sortBy");
            this.sortBy = sortBy;
            return this;
        }


        public final SelectQueryBuilder fromTable(String tableName) {
            j_2.f(tableName, "tableName");
            this.table = tableName;
            return this;
        }
    }
}
