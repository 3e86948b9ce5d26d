/*
 * Remembers whether the two tool-unfocused dialogs were already shown, and picks which dialog type
 * a set of tool counts calls for. The flag map is restored from the SavedStateHandle, then from
 * the Bundle, then from defaults, and saveState writes it back to both, so the flags survive
 * recreation. resolveUnfocusedDialog reads and sets those flags, while resolveDialog keeps no
 * state.
 */
package dialog2;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import dialog2.ToolsChecker.ToolCounts;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogShownState {

    private static final String DIALOG_WAS_SHOWN_FLAG = "DIALOG_WAS_SHOWN_FLAG";

    static {
        new DialogShownStateCompanion(null);
    }

    private final SavedStateHandle savedStateHandle;
    private HashMap<DialogType, Boolean> shownFlags;

    public DialogShownState(SavedStateHandle savedStateHandle, Bundle bundle) {
        this.savedStateHandle = savedStateHandle;
        // Restore order: the SavedStateHandle wins, the Bundle is read only when the handle has no
        // map, and both flags start false when neither has one.
        HashMap register = (HashMap) savedStateHandle.get(DIALOG_WAS_SHOWN_FLAG);
        if (register == null) {
            Serializable serializable = null;
            if (bundle != null) {
                serializable = bundle.getSerializable(DIALOG_WAS_SHOWN_FLAG);
            }
            register = (HashMap) serializable;
        }
        this.shownFlags = register == null ? new HashMap(MapsKt.mapOf(TuplesKt.to(DialogType.RequiredFilledOptionalNotFilledOnToolUnfocused, Boolean.FALSE), TuplesKt.to(DialogType.AllSetOnToolUnfocused, Boolean.FALSE))) : register;
    }

    public final void saveState(Bundle bundle) {
        this.savedStateHandle.set(DIALOG_WAS_SHOWN_FLAG, this.shownFlags);
        bundle.putSerializable(DIALOG_WAS_SHOWN_FLAG, this.shownFlags);
    }

    /**
     * Without enforcement, unfilled required plus unfilled optional tools give BothTypes, and
     * unfilled required tools alone give Required; with enforcement, any unfilled required tool
     * gives EnforcedRequired. Otherwise unfilled optional tools give Optional, no tools at all
     * give AreYouSure, and everything filled gives null. Example: enforced, with required 2,
     * optional 3, requiredUnfilled 0 and unfilled 1, the first step leaves null and the last one
     * yields Optional.
     */
    public final DialogType resolveDialog(ToolCounts toolCounts, boolean isEnforced) {
        DialogType dialogType = null;
        if (!isEnforced) {
            if (toolCounts.getRequiredUnfilledCount() != 0 && toolCounts.getUnfilledCount() != 0) {
                dialogType = DialogType.BothTypes;
            } else {
                dialogType = toolCounts.getRequiredUnfilledCount() != 0 ? DialogType.Required : null;
            }
        }
        else if (toolCounts.getRequiredUnfilledCount() != 0) {
            dialogType = DialogType.EnforcedRequired;
        }
        return dialogType != null ? dialogType : toolCounts.getUnfilledCount() != 0 ? DialogType.Optional : toolCounts.getRequiredCount() != 0 || toolCounts.getOptionalCount() != 0 ? null : DialogType.AreYouSure;
    }

    // Each of these dialogs is shown only once
    public final DialogType resolveUnfocusedDialog(ToolCounts toolCounts, boolean isEnforced) {
        if (isEnforced) {
            // Only under enforcement: required tools exist and are all filled, some optional tool
            // is not, and the flag is still false; the flag is set before returning.
            if (toolCounts.getUnfilledCount() != 0 && toolCounts.getRequiredCount() != 0 && toolCounts.getRequiredUnfilledCount() == 0
                    && !shownFlags.get(DialogType.RequiredFilledOptionalNotFilledOnToolUnfocused)) {
                shownFlags.put(DialogType.RequiredFilledOptionalNotFilledOnToolUnfocused, Boolean.TRUE);
                return DialogType.RequiredFilledOptionalNotFilledOnToolUnfocused;
            }
        }
        // Reached in both modes, and returns AllSet only when nothing at all is unfilled and its
        // flag is still false.
        if ((toolCounts.getUnfilledCount() == 0 && toolCounts.getRequiredUnfilledCount() == 0 && !shownFlags.get(DialogType.AllSetOnToolUnfocused)) == false) {
            return null;
        }
        shownFlags.put(DialogType.AllSetOnToolUnfocused, Boolean.TRUE);
        return DialogType.AllSetOnToolUnfocused;
    }

    public static final class DialogShownStateCompanion {
        private DialogShownStateCompanion() { }
        public DialogShownStateCompanion(DefaultConstructorMarker ignored) { this(); }
    }
}
