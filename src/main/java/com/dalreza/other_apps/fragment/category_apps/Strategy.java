/*
 * Picks the model source for a category screen. createStrategy maps type 1, the value of
 * AppCategory.ALTOS_TYPE, to AltosStrategy, which reads getAltosApps, and every other type to
 * FormsStrategy, which reads getFormsApps, so the presenter needs no type checks.
 */
package com.dalreza.other_apps.fragment.category_apps;

import com.dalreza.other_apps.OtherAppsModel;
import com.dalreza.other_apps.data.OtherApp;

import io.reactivex.Observable;

import java.util.List;

public interface Strategy {
    static Strategy createStrategy(int type) {
        return type == 1 ? new Strategy.AltosStrategy() : new Strategy.FormsStrategy();
    }

    Observable<List<OtherApp.OtherSimpleApp>> getAppsObservable(OtherAppsModel model);

    class AltosStrategy implements Strategy {
        @Override
        public Observable<List<OtherApp.OtherSimpleApp>> getAppsObservable(OtherAppsModel model) {
            return model.getAltosApps();
        }
    }

    class FormsStrategy implements Strategy {
        @Override
        public Observable<List<OtherApp.OtherSimpleApp>> getAppsObservable(OtherAppsModel model) {
            return model.getFormsApps();
        }
    }
}
