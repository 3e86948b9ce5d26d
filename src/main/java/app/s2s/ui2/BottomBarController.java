/*
 * Builds a bottom bar view the first time it is asked for and switches which of its actions are
 * visible or enabled. Every public method goes through getView(), which inflates the layout once,
 * hides tablet-only parts on phones, and reads the selection state from the SelectionProvider
 * again on each call. The show*Actions methods each set several actions at once; fourthAction is
 * changed only by showCompletedActions and its own show and hide methods.
 */
package app.s2s.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class BottomBarController {

    /**
     * Null until the first getView() call, then reused for the life of the controller.
     */
    private View view;

    private SelectionProvider selectionProvider;
    private Context context;

    public BottomBarController(Context context, SelectionProvider selectionProvider) {
        this.context = context;
        this.selectionProvider = selectionProvider;
    }

    public interface SelectionProvider {
        boolean isSelected();
    }

    public View getView() {
        if (view == null) {
            // Inflated with no parent, so root layout params from the XML apply only once the
            // caller adds the view to a container.
            view = LayoutInflater.from(context).inflate(LayoutRes.bottomBar, null);
            if (!AppUtils.isTablet(context)) {
                // The spacer is INVISIBLE so it keeps its space, while the two tablet actions are
                // GONE and take no space.
                view.findViewById(ViewIds.tabletOnlySpacer).setVisibility(View.INVISIBLE);
                view.findViewById(ViewIds.tabletOnlyActionStart).setVisibility(View.GONE);
                view.findViewById(ViewIds.tabletOnlyActionEnd).setVisibility(View.GONE);
            }
        }
        // Runs on every call, including the getView() calls inside the other methods, so any of
        // them also refreshes the selection toggle.
        view.findViewById(ViewIds.selectionToggle).setSelected(selectionProvider.isSelected());
        return view;
    }

    /**
     * enabled controls primaryAction and firstAction controls secondaryAction; these ids differ
     * from the ones the visibility methods use.
     */
    public void setActionsEnabled(boolean enabled, boolean firstAction) {
        getView().findViewById(ViewIds.primaryAction).setEnabled(enabled);
        getView().findViewById(ViewIds.secondaryAction).setEnabled(firstAction);
    }

    public void hideFirstAction() {
        // INVISIBLE keeps the first action's slot, unlike the GONE set on it by
        // showDefaultActions.
        getView().findViewById(ViewIds.firstAction).setVisibility(View.INVISIBLE);
    }

    public void hideSecondAction() {
        getView().findViewById(ViewIds.secondAction).setVisibility(View.GONE);
    }

    public void hideThirdAction() {
        getView().findViewById(ViewIds.thirdAction).setVisibility(View.GONE);
    }

    public void hideFourthAction() {
        getView().findViewById(ViewIds.fourthAction).setVisibility(View.GONE);
    }

    public void showFirstAction() {
        getView().findViewById(ViewIds.firstAction).setVisibility(View.VISIBLE);
    }

    public void showSecondAction() {
        getView().findViewById(ViewIds.secondAction).setVisibility(View.VISIBLE);
    }

    public void showThirdAction() {
        getView().findViewById(ViewIds.thirdAction).setVisibility(View.VISIBLE);
    }
    public void showFourthAction() {
        getView().findViewById(ViewIds.fourthAction).setVisibility(View.VISIBLE);
    }

    /**
     * Example: after showCompletedActions, this hides the second, third, first and extra actions
     * but leaves the fourth visible.
     */
    public void showDefaultActions() {
        hideThirdAction();
        hideSecondAction();
        getView().findViewById(ViewIds.firstAction).setVisibility(View.GONE);
        getView().findViewById(ViewIds.extraAction).setVisibility(View.GONE);
    }

    public void showAlternateActions() {
        hideThirdAction();
        hideSecondAction();
        getView().findViewById(ViewIds.firstAction).setVisibility(View.VISIBLE);
        getView().findViewById(ViewIds.extraAction).setVisibility(View.GONE);
    }

    public void showFinalActions() {
        hideThirdAction();
        showSecondAction();
        getView().findViewById(ViewIds.firstAction).setVisibility(View.VISIBLE);
        getView().findViewById(ViewIds.extraAction).setVisibility(View.GONE);
    }

    /**
     * The only group method that shows the extra and fourth actions.
     */
    public void showCompletedActions() {
        hideThirdAction();
        hideSecondAction();
        getView().findViewById(ViewIds.firstAction).setVisibility(View.VISIBLE);
        getView().findViewById(ViewIds.extraAction).setVisibility(View.VISIBLE);
        showFourthAction();
    }

}
