/*
 * Declares a graph over MyDocsModule and the required AppComponent. It hands out the dialog action
 * list, rate box and project action presenters directly, and performs member injection into
 * AbstractFragmentActivityWithProgress, RateBoxDialogFragment and NewDialogFragmentActionList.
 */
package com.dalreza.di.component.screen_scopes;

import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.ProjectActionPresenter;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.dialog.NewDialogFragmentActionList;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.MyDocsModule;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {MyDocsModule.class})
public interface MyDocsComponent {

    DialogActionListPresenter getDialogActionListPresenter();

    RateBoxPresenter getRateBoxPresenter();

    ProjectActionPresenter getProjectActionPresenter();

    // Only members declared on this activity type are injected; fields declared only in subclasses
    // stay unset.
    void inject(AbstractFragmentActivityWithProgress activity);

    void inject(RateBoxDialogFragment fragment);

    void inject(NewDialogFragmentActionList fragment);
}
