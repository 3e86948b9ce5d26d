/*
 * Base for bottom-sheet dialogs that offer a set of actions. customizeDialog sets the subclass's
 * layout, binds views with ButterKnife and then runs initUi. initUi fills the header and picks the
 * new or the old screen by isNewScreen, so subclasses must set that flag before the dialog is
 * built and override the empty hooks. getActiveActions turns a device's per-action flags into
 * ChoiceItem entries. getOldActionsAdapter drops entries that have no icon and hands the rest,
 * along with the clickListener subject, to the old-screen adapter.
 */
package com.dalreza.choice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.common_uses.utils.DialogUtils;
import com.dalreza.choice.adapter.OldActionsAdapter;
import com.dalreza.choice.adapter.model.ChoiceItem;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ChoiceDialog extends AbstractBottomSheetsStandardDialogFragment {
    public static final String TAG = ChoiceDialog.class.getName();
    public static final int SPAN_COUNT = 4;

    @BindView(R.id.main_recycler)
    protected RecyclerView choices;
    @BindView(R.id.tvHeader)
    protected AppCompatTextView header;

    protected boolean isNewScreen = true;

    /**
     * A PublishSubject delivers only events emitted after a subscriber joins, so subscribers must
     * attach before the user can tap an action.
     */
    protected PublishSubject<Bundle> clickListener = PublishSubject.create();

    public ChoiceDialog(int DIALOG_ID) {
        super(DIALOG_ID);
    }

    protected abstract int getLayoutId();

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(getLayoutId());
        // Binding must come before initUi, because the hooks use choices and header. choices may
        // stay null when the layout has no main_recycler view.
        ButterKnife.bind(this, dialog);
        initUi();
        DialogUtils.disableGesturesAndShowAll(dialog);
        return dialog;
    }

    protected void initUi() {
        initHeader();
        // The new screen returns early, so only one of the two screen hooks runs for a given
        // dialog.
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

    @OnClick(R.id.tvHeader)
    void close() {
        // Allowing state loss lets a tap on the header close the dialog even after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * deviceProperties and actions are parallel arrays: a 1 at index i enables actions[i], so
     * actions must be at least as long as deviceProperties. For example, flags {1,0,1} with
     * actions {A,B,C} try A and C only. A null flags array yields an empty list.
     */
    protected static List<ChoiceItem> getActiveActions(@Nullable int[] deviceProperties, @NonNull String[] actions) {
        List<ChoiceItem> choices = new ArrayList<>();
        Context context = DrataVoApplication.getAppContext();
        // Actions listed in the ignoredActions resource are dropped before any matching is tried.
        List<String> ignoredActions = Arrays.asList(context.getResources()
                .getStringArray(R.array.ignoredActions));

        if (deviceProperties != null) {
            for (int i = 0; i < deviceProperties.length; i++) {
                if (deviceProperties[i] == 1) {
                    if (!ignoredActions.contains(actions[i])) {
                        // Each enabled action is matched against the ChoiceItem values in
                        // declaration order. The first accepted match is added and ends the
                        // search. A continue skips only the current value, so a later value with
                        // the same action can still be added.
                        for (final ChoiceItem item : ChoiceItem.values()) {
                            if (item.action.equals(actions[i])) {
                                if(item.action.equals("SIGN_NOW") &&
                                        !DrataVoApplication.getDrataVoApplication().isNeedToShowSignNowButton())
                                    continue;

                                // SAVE_AS entries that carry data are left out.
                                if(item.action.equals("SAVE_AS") && !TextUtils.isEmpty(item.data))
                                    continue;

                                // In the new design the messaging actions are left out.
                                if(Utils.isNewDesign(context) &&
                                        (item.action.equals("SMS")
                                                || item.action.equals("MESSENGER")
                                                || item.action.equals("WHATS_APP")
                                                || item.action.equals("VIBER")))
                                    continue;

                                choices.add(item);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return choices;
    }

    public OldActionsAdapter getOldActionsAdapter(List<ChoiceItem> activeChoiceItems, PublishSubject<Bundle> clickListener) {
        // Removes entries whose action has no icon (0) from the caller's own list, then passes
        // that same list to the adapter. Removing through the iterator avoids a
        // ConcurrentModificationException.
        Iterator<ChoiceItem> iterator = activeChoiceItems.iterator();
        while (iterator.hasNext()) {
            if (OldActionsAdapter.getIconByActionType(iterator.next().action) == 0) {
                iterator.remove();
            }
        }
        return new OldActionsAdapter(activeChoiceItems, clickListener);
    }
}
