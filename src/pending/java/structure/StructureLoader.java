package structure;

import app.mydocs.db.DbEmptyException;
import app.mydocs.db.FolderMetaData;
import app.mydocs.structure.BottomCategory;
import app.mydocs.structure.MyDocsStructure;
import app.ui2.SchedulerHolder;

import com.ixvizo.my_docs.MyDocsRepository;

import fo.s_2;
import fo.w_2;

import gp.x_2;

import qp.l_2;

import rp.j_2;

public abstract class StructureLoader implements StructureOperation<StructureLoader.LoadRequest> {
    public static final Factory companion = new Factory(null);

    @Override
    public io.b_2 execute(MyDocsRepository model, LoadRequest data, l_2<? super Throwable, x_2> onError,
            l_2<? super MyDocsStructure, x_2> onSuccess) {
        return StructureOperation.DefaultImpls.execute(this, model, data, onError, onSuccess);
    }

    public static final class BottomCategoryLoader extends StructureLoader {

        /**
         * s0.a_2 becomes an empty structure; any other error passes through.
         */
        private static w_2 handleError(Throwable throwable) {
            j_2.f(throwable, "it");
            if (throwable instanceof s0.a_2) {
                return s_2.C(new MyDocsStructure.Builder().build());
            } else {
                return s_2.u(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            j_2.f(model, "model");
            j_2.f(data, "data");
            BottomCategory bottomCategory = BottomCategory.Companion.getCategory(data.getLocation());
            // Fails when the location names no bottom category.
            j_2.c(bottomCategory);
            s_2<MyDocsStructure> single = bottomCategory
                    .getStructure(model.getDao())
                    .G(BottomCategoryLoader::handleError)
                    .M(SchedulerHolder.tertiaryScheduler).F(ho.a_2.a());
            j_2.e(single, "BottomCategory.getCatego" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }


    public static final class FilledFormsLoader extends StructureLoader {
        private static w_2 handleError(Throwable throwable) {
            j_2.f(throwable, "it");
            // An empty database yields an empty structure instead of an error.
            if (throwable instanceof DbEmptyException) {
                return s_2.C(new MyDocsStructure.Builder().build());
            } else {
                return s_2.u(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            j_2.f(model, "model");
            j_2.f(data, "data");
            s_2<MyDocsStructure> single = model.filledFormsFromDb(data.getId())
                    .G(FilledFormsLoader::handleError)
                    .M(SchedulerHolder.tertiaryScheduler).F(ho.a_2.a());
            j_2.e(single, "model.filledFormsFromDb(" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }


    public static final class DbStructureLoader extends StructureLoader {


        private static w_2 handleError(Throwable throwable) {
            j_2.f(throwable, "it");
            if (throwable instanceof DbEmptyException) {
                return s_2.C(new MyDocsStructure.Builder().build());
            } else {
                return s_2.u(throwable);
            }
        }

        @Override
        public Object build(MyDocsRepository model, LoadRequest data) {
            j_2.f(model, "model");
            j_2.f(data, "data");

            s_2<MyDocsStructure> single = model
                    .getStructureFromDb(StructureLoader.Factory.normalize(StructureLoader.companion,
                            data.getId()),
                            data.getLocation())
                    .G(DbStructureLoader::handleError)
                    .M(SchedulerHolder.tertiaryScheduler).F(ho.a_2.a());
            j_2.e(single, "model.getStructureFromDb" +
                    "\u2026dSchedulers.mainThread())");

            return single;
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(rp.e_2 marker) {
            this();
        }

        private long normalizeLong(long id) {
            // ids -3 and -4 are both mapped to -41
            if (id == -3L || id == -4L) {
                return -41L;
            } else {
                return id;
            }
        }


        public StructureOperation<LoadRequest> createLoader(boolean isBottomCategory, boolean isUnsignedForm) {
            // Bottom category wins when both flags are set; the database loader is the fallback.
            if (isBottomCategory) {
                return new BottomCategoryLoader();
            } else if (isUnsignedForm) {
                return new FilledFormsLoader();
            }
            return new DbStructureLoader();
        }

        /**
         * Static bridge so nested loaders can reach the private normalizeLong through companion.
         */
        public static long normalize(Factory factory, long id) {
            return factory.normalizeLong(id);
        }

    }

    public static final class LoadRequest extends StructureOperation.Params {
        private final long id;
        private final String location;

        public LoadRequest(String location, long id, FolderMetaData metaData) {
            // 100 is passed to the base Params with the metadata.
            super(metaData, 100);
            j_2.f(location, "location");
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
