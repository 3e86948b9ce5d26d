/*
 * Builds the RxJava Single that loads a folder structure, using one of three loaders chosen by the
 * Factory held in companion. Factory.createLoader picks the loader from two flags. Each loader's
 * build reads the LoadRequest id or location and queries the repository. It turns a
 * loader-specific empty-result exception into an empty MyDocsStructure and lets other errors
 * through. Every chain subscribes on SchedulerHolder.tertiaryScheduler and delivers on the Android
 * main thread, so callers get results on the UI thread.
 */
package structure;

import com.ixvizo.my_docs.my_docs_structure.database.DataBaseEmptyResultException;
import app.mydocs.db.FolderMetaData;
import com.ixvizo.my_docs.model.BottomCategory;
import app.mydocs.structure.MyDocsStructure;
import app.ui2.SchedulerHolder;

import com.ixvizo.my_docs.MyDocsRepository;
import com.dratavo.mydocs.data.Folder;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class StructureLoader implements StructureOperation<StructureLoader.LoadRequest> {
    public static final Factory companion = new Factory(null);

    @Override
    public io.reactivex.disposables.Disposable execute(MyDocsRepository model, LoadRequest data, Function1<? super Throwable, Unit> onError,
            Function1<? super MyDocsStructure, Unit> onSuccess) {
        // Delegates to the shared StructureOperation default implementation, passing this loader
        // as the operation along with the request and both callbacks.
        return StructureOperation.DefaultImpls.execute(this, model, data, onError, onSuccess);
    }

    public static final class BottomCategoryLoader extends StructureLoader {

        /**
         * androidx.room.EmptyResultSetException becomes an empty structure; any other error passes through.
         */
        private static SingleSource handleError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            if (throwable instanceof androidx.room.EmptyResultSetException) {
                return Single.just(new MyDocsStructure.Builder().build());
            } else {
                return Single.error(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(data, "data");
            // Resolves the category from the request's location string; if no category matches,
            // the checkNotNull below throws and build fails before any query is made.
            BottomCategory bottomCategory = BottomCategory.Companion.getCategoryByParentIdName(data.getLocation());
            Intrinsics.checkNotNull(bottomCategory);
            // The loaded structure is rebuilt through a fresh Builder, so only its data and
            // multiselect flag carry over. onErrorResumeNext comes before subscribeOn and
            // observeOn, so the empty-structure fallback reaches the main thread like a normal
            // result.
            Single<MyDocsStructure> single = bottomCategory
                    .getFromDb(model.getMyDocsDatabase().myDocsDao())
                    .map(structure -> new MyDocsStructure.Builder().setData(structure.getData())
                            .setMultiselectAvailable(structure.isMultiselectAvailable()).build())
                    .onErrorResumeNext(BottomCategoryLoader::handleError)
                    .subscribeOn(SchedulerHolder.tertiaryScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(single, "BottomCategory.getCatego" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }


    public static final class FilledFormsLoader extends StructureLoader {
        /**
         * Maps DataBaseEmptyResultException, not the Room exception used by BottomCategoryLoader,
         * to an empty structure; every other throwable is re-emitted as a Single error.
         */
        private static SingleSource handleError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            if (throwable instanceof DataBaseEmptyResultException) {
                return Single.just(new MyDocsStructure.Builder().build());
            } else {
                return Single.error(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(data, "data");
            // Passes the raw request id and never reads the location; unlike DbStructureLoader,
            // this loader does not normalize the id.
            Single<MyDocsStructure> single = model.getFilledForms(data.getId())
                    .onErrorResumeNext(FilledFormsLoader::handleError)
                    .subscribeOn(SchedulerHolder.tertiaryScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(single, "model.filledFormsFromDb(" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }


    public static final class DbStructureLoader extends StructureLoader {


        /**
         * Same fallback as FilledFormsLoader: DataBaseEmptyResultException yields an empty
         * structure, and anything else stays an error.
         */
        private static SingleSource handleError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            if (throwable instanceof DataBaseEmptyResultException) {
                return Single.just(new MyDocsStructure.Builder().build());
            } else {
                return Single.error(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(data, "data");

            // The id goes through Factory.normalize first, so a request for SIGNATURE_FOLDER_ID
            // queries OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2. The location is passed unchanged as the
            // second argument.
            Single<MyDocsStructure> single = model
                    .getSearchOrFolderResults(StructureLoader.Factory.normalize(StructureLoader.companion,
                            data.getId()),
                            data.getLocation())
                    .onErrorResumeNext(DbStructureLoader::handleError)
                    .subscribeOn(SchedulerHolder.tertiaryScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(single, "model.getStructureFromDb" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * The marker argument is ignored; companion is created by passing null.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private long normalizeLong(long id) {
            // The send-to-sign and signature folders both map to the send-to-sign v2 folder
            if (id == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID || id == Folder.SIGNATURE_FOLDER_ID) {
                return Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2;
            } else {
                return id;
            }
        }


        /**
         * isBottomCategory wins over isUnsignedForm: (true, true) gives a BottomCategoryLoader,
         * (false, true) a FilledFormsLoader and (false, false) a DbStructureLoader. Each call
         * creates a new instance.
         */
        public StructureOperation<LoadRequest> createLoader(boolean isBottomCategory, boolean isUnsignedForm) {
            if (isBottomCategory) {
                return new BottomCategoryLoader();
            } else if (isUnsignedForm) {
                return new FilledFormsLoader();
            }
            return new DbStructureLoader();
        }

        /**
         * Static entry point that forwards to the given factory's private normalizeLong;
         * DbStructureLoader calls it with companion.
         */
        public static long normalize(Factory factory, long id) {
            return factory.normalizeLong(id);
        }

    }

    /**
     * Keeps the folder id and location string in final fields; the metadata goes to the Params
     * superclass together with the fixed value 100.
     */
    public static final class LoadRequest extends StructureOperation.Params {
        private final long id;
        private final String location;

        public LoadRequest(String location, long id, FolderMetaData metaData) {
            super(metaData, 100);
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            this.id = id;
        }

        public final long getId() {
            return id;
        }

        public final String getLocation() {
            return location;
        }
    }


}
