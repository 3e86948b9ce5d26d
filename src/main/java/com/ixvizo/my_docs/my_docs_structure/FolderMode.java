/*
 * Two constants, DEFAULT and CHOOSE_FOLDER, that callers switch on to pick how a folder view
 * behaves.
 */
package com.ixvizo.my_docs.my_docs_structure;

public enum FolderMode {
    DEFAULT, CHOOSE_FOLDER
}
