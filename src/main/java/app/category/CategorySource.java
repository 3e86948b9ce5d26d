/*
 * Strategy for loading category apps from a FormsRepository; each variant only forwards to one
 * repository call, loadSharedForms or loadForms, and returns its Observable unchanged.
 */
package app.category;

import app.catalog.PromotedApp;
import app.forms.FormsRepository;

import io.reactivex.Observable;

import java.util.List;

public interface CategorySource {

    Observable<List<PromotedApp.AssetApp>> load(FormsRepository repository);

    class RemoteCategorySource implements CategorySource {

        @Override
        public Observable<List<PromotedApp.AssetApp>> load(FormsRepository repository) {
            return repository.loadSharedForms();
        }
    }

    class LocalCategorySource implements CategorySource {

        @Override
        public Observable<List<PromotedApp.AssetApp>> load(FormsRepository repository) {
            return repository.loadForms();
        }
    }

}
