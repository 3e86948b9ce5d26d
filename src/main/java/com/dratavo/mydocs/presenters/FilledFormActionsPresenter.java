/*
 * Presenter bound to a FilledFormsView whose AppDataManager field, visible to subclasses and the
 * package, is filled by member injection.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.view.FilledFormsView;
import com.dalreza.data.AppDataManager;

import javax.inject.Inject;

public class FilledFormActionsPresenter extends BasePresenter<FilledFormsView> {

    @Inject
    protected AppDataManager appDataManager;

    void downloadFilledForms(String projectId, String... systemIds) {
    }
}
