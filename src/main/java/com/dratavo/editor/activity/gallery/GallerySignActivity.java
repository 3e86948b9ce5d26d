/*
 * Extends BaseSignActivity and overrides only getMode, so that it returns AnnotationType.SIGN.
 */
package com.dratavo.editor.activity.gallery;

import annotation.AnnotationType;
import signing.BaseSignActivity;

public class GallerySignActivity extends BaseSignActivity {
    @Override
    public AnnotationType getMode() {
        return AnnotationType.SIGN;
    }
}
