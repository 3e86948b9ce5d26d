package com.dratavo.mydocs.data;

/**
 * Tells system entries (items the app places in a list, with no project of the user's behind
 * them) from the user's own projects.
 */
public final class SystemProjectHelper {

    private SystemProjectHelper() {
    }

    /**
     * As with folders (Folder.isSystem), ids below 1 are system ids: only projects stored on the
     * server have a positive system id.
     */
    public static boolean isSystemProject(Project project) {
        return project.system_id < 1;
    }
}
