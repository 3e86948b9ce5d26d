/*
 * Lets an operation choose which reactive type it returns and leaves subscribing to a shared
 * routine. DefaultImpls.execute checks the runtime type of build's result. A Completable reports
 * only errors, while a Single or an Observable casts each item to MyDocsStructure before calling
 * onSuccess. Params carries the folder metadata and page size that build reads.
 */
package structure;

import com.ixvizo.my_docs.MyDocsRepository;

import app.mydocs.db.FolderMetaData;
import app.mydocs.structure.MyDocsStructure;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One step that yields the documents structure: build returns a Completable, Single or Observable;
 * execute subscribes to it and hands each structure or error to the callbacks.
 */
public interface StructureOperation<T extends StructureOperation.Params> {

    Object build(MyDocsRepository model, T data);

    Disposable execute(MyDocsRepository model, T data, Function1<? super Throwable, Unit> onError,
            Function1<? super MyDocsStructure, Unit> onSuccess);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <T extends Params> Disposable execute(StructureOperation<T> operation, MyDocsRepository model, T data,
                Function1<? super Throwable, Unit> onError, Function1<? super MyDocsStructure, Unit> onSuccess) {
            // A Completable never reaches onSuccess, so an operation that yields a structure must
            // return a Single or an Observable.
            Object source = operation.build(model, data);
            if (source instanceof Completable) {
                // Either callback may be null; a null callback just drops that event.
                return ((Completable) source).subscribe(() -> {
                }, throwable -> {
                    if (onError != null) {
                        onError.invoke(throwable);
                    }
                });
            }
            if (source instanceof Single) {
                return ((Single<?>) source).subscribe(structure -> {
                    if (onSuccess != null) {
                        onSuccess.invoke((MyDocsStructure) structure);
                    }
                }, throwable -> {
                    if (onError != null) {
                        onError.invoke(throwable);
                    }
                });
            }
            // Anything not matched above is treated as an Observable, so build must return one of
            // the three types, or this cast fails.
            return ((Observable<?>) source).subscribe(structure -> {
                if (onSuccess != null) {
                    onSuccess.invoke((MyDocsStructure) structure);
                }
            }, throwable -> {
                if (onError != null) {
                    onError.invoke(throwable);
                }
            });
        }
    }

    /**
     * Immutable inputs handed to build: the folder's metadata and how many items a page holds.
     */
    class Params {
        private final FolderMetaData metaData;
        private final int pageSize;

        public Params(FolderMetaData metaData, int pageSize) {
            this.metaData = metaData;
            this.pageSize = pageSize;
        }

        public final FolderMetaData getMetaData() {
            return metaData;
        }

        public final int getPageSize() {
            return pageSize;
        }
    }
}
