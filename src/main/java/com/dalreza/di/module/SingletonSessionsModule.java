/*
 * Binds MyDocsSession to whatever MyDocsSession.getInstance() returns. The binding is unscoped, so
 * that call is repeated on each request.
 */
package com.dalreza.di.module;

import com.dratavo.mydocs.data.MyDocsSession;

import dagger.Module;
import dagger.Provides;

@Module
public class SingletonSessionsModule {

    @Provides
    public MyDocsSession context() { return MyDocsSession.getInstance(); }
}
