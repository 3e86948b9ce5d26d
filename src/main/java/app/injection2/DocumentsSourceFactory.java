/*
 * Wraps PresenterModule.provideDocumentsSource in Dagger's not-null check. The class is abstract
 * and defines no get(), so only its static method can be used.
 */
package app.injection2;

import documents.DocumentsSource;
import app.mydocs.repository.MyDocsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DocumentsSourceFactory implements Factory<DocumentsSource> {

    /**
     * Fails if provideDocumentsSource returns null.
     */
    public static DocumentsSource proxyProvideDocumentsSource(PresenterModule module, MyDocsRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentsSource(repository));
  }

    }
