/*
 * Project subtype whose constructor marks each new instance as recent.
 */
package app.mydocs.structure;

import com.dratavo.mydocs.data.Project;

public final class RecentProject
extends Project {
    public RecentProject() {
        this.isRecent = true;
    }
}
