/*
 * Creates a new PrintFromComputerPresenter from the given repository on every call.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import app.print.PrintFromComputerPresenter;

public class StorageModule {

    public PrintFromComputerPresenter createStorage(MyDocsRepository session) {
        return new PrintFromComputerPresenter(session);
    }
}
