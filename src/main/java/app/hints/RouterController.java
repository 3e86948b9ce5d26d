/*
 * Looks in the bottom sheet for the menu row whose title matches the label for the onboarding
 * template named in the activity's intent, and offers that row as the single hint step. attach
 * must run first: it stores the sheet that collectItems searches, then shows the overlay. A
 * missing activity, sheet, container extra or recycler, or an unknown template, yields an empty
 * list.
 */
package app.hints;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hints2.BaseHints;
import app.hints3.HintTarget;
import app.login.RouterContainer;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One-step hint for one item in the add-document bottom menu. The item is chosen by the template
 * name in the launching intent.
 */
public final class RouterController extends BaseHints {

    public static final String TYPE_DOCUMENT_FROM_CAMERA = "pdf-mobile-onboarding-02";
    public static final String TYPE_SEARCH_IN_PDF_LIBRARY = "pdf-mobile-onboarding-03";
    public static final String TYPE_UPLOAD_DOCUMENTS = "pdf-mobile-onboarding-04";

    private View bottomSheet;

    public RouterController(Activity activity) {
        super(activity);
    }

    /**
     * True only for the three add-menu onboarding types.
     */
    public static boolean shouldShowHints(String templateName) {
        return TYPE_DOCUMENT_FROM_CAMERA.equals(templateName)
                || TYPE_SEARCH_IN_PDF_LIBRARY.equals(templateName)
                || TYPE_UPLOAD_DOCUMENTS.equals(templateName);
    }

    /**
     * The hint is shown inside the dialog window's decor view, so the overlay covers the sheet.
     */
    public void attach(View bottomSheet, Dialog dialog) {
        // collectItems returns an empty list while this is null.
        this.bottomSheet = bottomSheet;
        showIn((ViewGroup) dialog.getWindow().getDecorView());
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        List<HintTarget> items = new ArrayList<>();
        Activity activity = activityRef.get();
        if (activity == null || bottomSheet == null) {
            return items;
        }
        // The template comes from the launching intent's ROUTER_CONTAINER extra, not from the
        // sheet itself.
        RouterContainer container = activity.getIntent().getParcelableExtra("ROUTER_CONTAINER");
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler);
        if (container == null || recyclerView == null) {
            return items;
        }
        String templateName = container.getTemplateName();
        // A name outside the three known types has no label, so no row is searched.
        String label = getLabel(activity, templateName);
        if (label == null) {
            return items;
        }
        // Only rows currently laid out as children are checked, so a matching row scrolled out of
        // view is not found. The first match ends the loop, so at most one step is added. For
        // example, with pdf-mobile-onboarding-04 the row showing the add_new_upload_document text
        // becomes the step.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            TextView title = itemView.findViewById(R.id.title);
            if (title != null && label.contentEquals(title.getText())) {
                // The adapter position is passed rather than the child index i, because the two
                // differ once the list has scrolled.
                items.add(new BottomMenuItemHintStep(itemView, this,
                        recyclerView.getChildAdapterPosition(itemView), templateName));
                break;
            }
        }
        return items;
    }

    /**
     * Returns null for any other name, including null, which makes collectItems return no steps.
     */
    private static String getLabel(Activity activity, String templateName) {
        if (TYPE_UPLOAD_DOCUMENTS.equals(templateName)) {
            return activity.getString(R.string.add_new_upload_document);
        } else if (TYPE_DOCUMENT_FROM_CAMERA.equals(templateName)) {
            return activity.getString(R.string.add_new_capture_document);
        } else if (TYPE_SEARCH_IN_PDF_LIBRARY.equals(templateName)) {
            return activity.getString(R.string.add_new_search_in_library);
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected String getTutorialKey() {
        return "BottomMenuHintNewDesign";
    }
}
