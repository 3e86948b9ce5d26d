/*
 * Project subtype that adds a searchable flag, which starts as true and can be changed through its
 * setter.
 */
package app.mydocs.structure;

import com.dratavo.mydocs.data.Project;

public final class SearchProject
extends Project {
    private boolean searchable = true;

    public final boolean getSearchable() {
        return this.searchable;
    }

    public final void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }
}
