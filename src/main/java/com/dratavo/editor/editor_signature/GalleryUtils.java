/*
 * Holds only the LaunchType enum, with the values IMAGE and SIGN.
 */
package com.dratavo.editor.editor_signature;

public class GalleryUtils {

    public enum LaunchType {
        IMAGE,SIGN
    }

}
