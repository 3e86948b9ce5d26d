package app.forms;

import com.DrataVoApplication;
import com.dratavo.R;

import app.catalog.PromotedApp;
import app.catalog.SectionItem;
import fo.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormsRepository {

    private static FormsRepository instance;

    private FormsRepository() {
    }

    public static FormsRepository getInstance() {
        // Lazy init without synchronization; callers are expected to reach this from one thread,
        // or two instances could be created.
        if (instance == null) {
            instance = new FormsRepository();
        }
        return instance;
    }

    private static SectionItem createHeader(List<PromotedApp.AssetApp> sharedForms) {
        return new SectionItem(R.string.single_forms, sharedForms, 3);
    }
    /**
     * Copies the input so the list from Arrays.asList, which cannot grow, is not modified by add.
     */
    private static List<Object> appendItem(List<PromotedApp> items, SectionItem section) {
        List<Object> d = new ArrayList<>(items);
        d.add(section);
        return d;
    }

    public l_2<List<PromotedApp.AssetApp>> loadForms() {
        return l_2.W(PromotedApp.loadConverters(DrataVoApplication.getAppContext()))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<List<PromotedApp.AssetApp>> loadSharedForms() {
        return l_2.W(PromotedApp.loadSingleForms(DrataVoApplication.getAppContext()))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<List<Object>> loadAllForms() {
        // Pairs the enum list with the shared-forms header and emits one list: all PromotedApp
        // values first, then the section last.
        return l_2.E0(
                        l_2.W(Arrays.asList(PromotedApp.values())),
                        loadSharedForms().X(FormsRepository::createHeader),
                        FormsRepository::appendItem)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

}
