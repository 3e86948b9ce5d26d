package sorting;

import com.dratavo.mydocs.data.Folder;

import java.util.Comparator;

/**
 * Orders folders by name; folders have no date, so the name is what they can be listed by.
 */
public class FolderComparator implements Comparator<Folder> {

    @Override
    public int compare(Folder o1, Folder o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        } else if (o2 == null) {
            return 1;
        }
        String name1 = o1.getName() == null ? "" : o1.getName();
        String name2 = o2.getName() == null ? "" : o2.getName();
        return name1.compareToIgnoreCase(name2);
    }
}
