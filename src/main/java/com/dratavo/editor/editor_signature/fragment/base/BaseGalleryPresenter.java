/*
 * Base presenter for gallery screens that adds a shared handleError, which prints the throwable's
 * stack trace and returns false; subclasses may override it.
 */
package com.dratavo.editor.editor_signature.fragment.base;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.mvp_base.BaseView;

public class BaseGalleryPresenter <T extends BaseView> extends BasePresenter<T> {

    public boolean handleError(Throwable throwable) {
        throwable.printStackTrace();
        return false;
    }
}
