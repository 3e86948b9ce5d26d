/*
 * Subclass adding nothing; behaves exactly like SmartFolderActivity.
 */
package com.dratavo.mydocs.smartfolder;

public class SmartFolderActivityPort extends SmartFolderActivity {
}
