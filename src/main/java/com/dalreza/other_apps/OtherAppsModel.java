/*
 * Supplies the other-apps list as Rx streams. A shared instance, created on first use, zips the
 * plain app constants with two paged categories built from the converter and single-form lists.
 * Results are delivered on the main thread.
 */
package com.dalreza.other_apps;

import static com.DrataVoApplication.getAppContext;

import com.dratavo.R;
import com.dalreza.other_apps.data.AppCategory;
import com.dalreza.other_apps.data.OtherApp;
import com.dalreza.other_apps.data.OtherApp.OtherSimpleApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherAppsModel {
    private static OtherAppsModel model;

    /**
     * Items per page in each category: 2 for converters, 3 for single forms.
     */
    private static final int ALTOS_PER_PAGE = 2;
    private static final int FORMS_PER_PAGE = 3;

    public static OtherAppsModel getInstance() {
        if(model == null) {
            model = new OtherAppsModel();
        }

        return model;
    }

    private OtherAppsModel() {

    }

    /**
     * Each source emits once, so zip emits one list: every OtherApp constant in declaration order,
     * then the converters category, then the single-forms category. For example, three constants
     * give a five-item list.
     */
    public Observable<List<Object>> getFullListOfApps() {
        return Observable.zip(
                Observable.just(Arrays.asList(OtherApp.values())),
                getAltosApps().map(apps -> new AppCategory(R.string.converters, apps, ALTOS_PER_PAGE)),
                getFormsApps().map(apps -> new AppCategory(R.string.single_forms, apps, FORMS_PER_PAGE)),
                (apps, altosCategory, formsCategory) -> {
                    List<Object> otherApps = new ArrayList<>(apps);
                    otherApps.add(altosCategory);
                    otherApps.add(formsCategory);

                    return otherApps;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<OtherSimpleApp>> getAltosApps() {
        // Observable.just takes a ready list, so getAltosList runs on the calling thread when this
        // method is called; the schedulers govern only subscription and delivery.
        return Observable.just(OtherApp.getAltosList(getAppContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<OtherSimpleApp>> getFormsApps() {
        return Observable.just(OtherApp.getFormsList(getAppContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
