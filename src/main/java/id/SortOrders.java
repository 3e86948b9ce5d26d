package id;

import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.data.Folder;

/**
 * Sort options of the document lists and the order saved for each folder. The options and the
 * stored orders are the ones SortListBuilder keeps; this class hands them out as SortOrder values.
 */
public final class SortOrders {

    private SortOrders() {
    }

    /**
     * A sort option: key identifies it, label is the text shown for it, field is the server sort
     * name and direction is "asc" or "desc".
     */
    public static class SortOrder {
        public String key;
        public String label;
        public String field;
        public String direction;

        public SortOrder(String key, String label, String field, String direction) {
            this.key = key;
            this.label = label;
            this.field = field;
            this.direction = direction;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SortOrder)) {
                return false;
            }
            String otherKey = ((SortOrder) o).key;
            return key == null ? otherKey == null : key.equals(otherKey);
        }

        @Override
        public int hashCode() {
            return key == null ? 0 : key.hashCode();
        }
    }

    private static SortOrder from(SortListBuilder.SortOrder order) {
        return new SortOrder(order.id, order.resourceId, order.sortName, order.sortType);
    }

    private static SortListBuilder.SortOrder to(SortOrder order) {
        return new SortListBuilder.SortOrder(order.key, order.label, order.field, order.direction);
    }

    /**
     * An unknown key gives the first option, modified newest.
     */
    public static SortOrder findSortOrder(String key) {
        return from(SortListBuilder.getSortOrderById(key));
    }

    /**
     * Sets the order of the recent documents, which are listed under My Box: the list dates
     * and orders them by it.
     */
    public static void setSortOrder(String key) {
        saveFolderSortOrder(Folder.MY_BOX_FOLDER_ID, findSortOrder(key));
    }

    public static SortOrder[] sortOptionsFor(long folderId) {
        SortListBuilder.SortOrder[] options = SortListBuilder.getSortListForFolder(folderId);
        SortOrder[] result = new SortOrder[options.length];
        for (int i = 0; i < options.length; i++) {
            result[i] = from(options[i]);
        }
        return result;
    }

    /**
     * The order saved for the folder, or the folder's default when none was saved.
     */
    public static SortOrder loadFolderSortOrder(long folderId) {
        return from(SortListBuilder.getSortOrderForFolder(folderId));
    }

    /**
     * The order saved for the filled forms of a project; newest when none was saved.
     */
    public static SortOrder loadSortOrder(long projectId) {
        return from(SortListBuilder.getSortOrderForFilledForms(projectId));
    }

    public static SortOrder loadSortOrderWithPrefix(long folderId, String prefix) {
        return from(SortListBuilder.getSortOrderForFolder(folderId, prefix));
    }

    public static void saveFolderSortOrder(long folderId, SortOrder order) {
        SortListBuilder.setSortOrderForFolder(folderId, to(order));
    }

    public static void saveSortOrderWithPrefix(long folderId, SortOrder order, String prefix) {
        SortListBuilder.setSortOrderForFolder(folderId, to(order), prefix);
    }
}
