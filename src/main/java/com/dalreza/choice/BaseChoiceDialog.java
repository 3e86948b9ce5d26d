/*
 * Sets up a bottom-sheet dialog in a fixed order: customizeDialog inflates the subclass binding,
 * makes the optional basic header dismiss the dialog, then calls initUi, which runs initHeader and
 * then exactly one of the new-screen or old-screen hooks. The static getActiveActions turns the
 * server's per-action flags into ChoiceItems, and getOldActionsAdapter drops the items that have
 * no icon before building the old-style list.
 */
package com.dalreza.choice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.common_uses.utils.DialogUtils;
import com.dalreza.choice.adapter.model.ChoiceItem;

import dratavo.choice.adapter.ActionAdapter;
import relay.BundleRelay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom-sheet dialog showing a list of actions from a view binding; subclasses supply the binding
 * and fill the UI. A tap on an action emits its bundle on clickListener.
 */
public abstract class BaseChoiceDialog<B extends ViewBinding> extends AbstractBottomSheetsStandardDialogFragment {
    public static final String TAG = BaseChoiceDialog.class.getName();

    protected B binding;
    protected AppCompatTextView header;

    /**
     * Read only inside initUi, which runs from customizeDialog, so a subclass must set it before
     * the dialog is created.
     */
    protected boolean isNewScreen = true;

    protected BundleRelay<Bundle> clickListener = BundleRelay.create();

    public BaseChoiceDialog(int dialogId) {
        super(dialogId);
    }

    protected abstract B bindingInstance();

    /**
     * The header that closes the dialog when tapped, or null for none.
     */
    protected abstract AppCompatTextView getBasicHeaderTextView();

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        binding = bindingInstance();
        dialog.setContentView(binding.getRoot());
        // Looked up by a shared id; findViewById gives null when the subclass layout has no such
        // view.
        header = binding.getRoot().findViewById(R.id.tvHeader);
        AppCompatTextView basicHeader = getBasicHeaderTextView();
        if (basicHeader != null) {
            basicHeader.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        // Runs after the content view is set, so the hooks can reach the views of the binding.
        initUi();
        DialogUtils.disableGesturesAndShowAll(dialog);
        return dialog;
    }

    protected void initUi() {
        initHeader();
        if (isNewScreen) {
            initNewChoiceScreen();
            return;
        }
        initOldChoiceScreen();
    }

    protected void initHeader() {

    }

    protected void initNewChoiceScreen() {

    }

    protected void initOldChoiceScreen() {

    }

    /**
     * deviceProperties and actions are parallel arrays: a flag of 1 at index i enables actions[i],
     * and actions must be at least as long as deviceProperties. A null deviceProperties gives an
     * empty list. For example, flags {1, 0} with actions {"SMS", "SAVE_AS"} consider only SMS, and
     * in the new design even that is skipped, so the result is empty.
     */
    public static List<ChoiceItem> getActiveActions(@Nullable int[] deviceProperties, @NonNull String[] actions) {
        List<ChoiceItem> choices = new ArrayList<>();
        Context context = DrataVoApplication.getAppContext();
        List<String> ignoredActions = Arrays.asList(context.getResources()
                .getStringArray(R.array.ignoredActions));

        if (deviceProperties != null) {
            for (int i = 0; i < deviceProperties.length; i++) {
                if (deviceProperties[i] == 1 && !ignoredActions.contains(actions[i])) {
                    // At most one ChoiceItem per enabled action: the first whose action matches.
                    for (final ChoiceItem item : ChoiceItem.values()) {
                        if (item.action.equals(actions[i])) {
                            // Each continue moves on to the next ChoiceItem with the same action,
                            // so a later matching item can still be added.
                            if (item.action.equals("SIGN_NOW") &&
                                    !DrataVoApplication.getDrataVoApplication().isNeedToShowSignNowButton())
                                continue;

                            if (item.action.equals("SAVE_AS") && !TextUtils.isEmpty(item.data))
                                continue;

                            if (Utils.isNewDesign(context) &&
                                    (item.action.equals("SMS") || ChoiceItem.isMessenger(item.action)))
                                continue;

                            choices.add(item);
                            break;
                        }
                    }
                }
            }
        }

        return choices;
    }

    /**
     * Removes, in place from the caller's list, items with no icon, then lists the rest.
     */
    public ActionAdapter getOldActionsAdapter(List<ChoiceItem> activeChoiceItems, BundleRelay<Bundle> clickListener) {
        // Removing through the iterator lets items be dropped while the list is walked without a
        // ConcurrentModificationException.
        Iterator<ChoiceItem> iterator = activeChoiceItems.iterator();
        while (iterator.hasNext()) {
            // An icon resource of 0 means the action has no icon.
            if (ActionAdapter.getActionIconRes(iterator.next().action) == 0) {
                iterator.remove();
            }
        }
        return new ActionAdapter(activeChoiceItems, clickListener);
    }
}
