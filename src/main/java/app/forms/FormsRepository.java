/*
 * Supplies form lists as single-emission RxJava observables whose results are delivered on the
 * Android main thread. loadForms and loadSharedForms each wrap one list read through PromotedApp
 * with the application context. loadAllForms zips every PromotedApp constant with the shared
 * forms, which are wrapped in one SectionItem header, and produces a mixed list for display.
 */
package app.forms;

import com.DrataVoApplication;
import com.dratavo.R;

import app.catalog.PromotedApp;
import app.catalog.SectionItem;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormsRepository {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static FormsRepository instance;

    private FormsRepository() {
    }

    public static FormsRepository getInstance() {
        if (instance == null) {
            instance = new FormsRepository();
        }
        return instance;
    }

    private static SectionItem createHeader(List<PromotedApp.AssetApp> sharedForms) {
        return new SectionItem(R.string.single_forms, sharedForms, 3);
    }
    /**
     * Arrays.asList gives a fixed-size list, so the items are copied into an ArrayList before the
     * section is appended; adding to the input directly would throw UnsupportedOperationException.
     * For example, four constants give a five-element list that ends with the header.
     */
    private static List<Object> appendItem(List<PromotedApp> items, SectionItem section) {
        List<Object> d = new ArrayList<>(items);
        d.add(section);
        return d;
    }

    public Observable<List<PromotedApp.AssetApp>> loadForms() {
        return Observable.just(PromotedApp.loadConverters(DrataVoApplication.getAppContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<List<PromotedApp.AssetApp>> loadSharedForms() {
        return Observable.just(PromotedApp.loadSingleForms(DrataVoApplication.getAppContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Both zip sources emit one value, so zip emits exactly one combined list. If loading the
     * shared forms fails, the error is passed on and no list is emitted.
     */
    public Observable<List<Object>> loadAllForms() {
        return Observable.zip(
                        Observable.just(Arrays.asList(PromotedApp.values())),
                        loadSharedForms().map(FormsRepository::createHeader),
                        FormsRepository::appendItem)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
