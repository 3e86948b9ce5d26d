/*
 * Extends BaseSignActivity and overrides only getMode, so that it returns AnnotationType.IMAGE.
 */
package com.dratavo.editor.activity.gallery;

import annotation.AnnotationType;
import signing.BaseSignActivity;

public class GalleryImageActivity extends BaseSignActivity {
    @Override
    public AnnotationType getMode() {
        return AnnotationType.IMAGE;
    }
}
