/*
 * Names each dialog that the tool checks can lead to and binds it to the DialogFactory call that
 * builds its DialogFragment, so a caller can resolve a type from the counts and then call
 * createDialog on it.
 */
package dialog2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import dialog2.ToolsChecker.ToolCounts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DialogType {
    /**
     * Optional, Required, EnforcedRequired and BothTypes each hand the counts to a different
     * factory method.
     */
    Optional(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createCountDialog(context, toolsContentResult);
        }
    },

    Required(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createDraftDialog(context, toolsContentResult);
        }
    },

    EnforcedRequired(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createFillOutDialog(context, toolsContentResult);
        }
    },

    BothTypes(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createCountSubmitDialog(context, toolsContentResult);
        }
    },

    /**
     * AreYouSure and AllSetOnToolUnfocused build their dialogs from the context alone, and the
     * counts argument is ignored.
     */
    AreYouSure(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createCancelDialog(context);
        }
    },

    AllSetOnToolUnfocused(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createTitleMessageDialog(context);
        }
    },

    RequiredFilledOptionalNotFilledOnToolUnfocused(null) {
        @Override
        @NonNull public DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult) {
            return DialogFactory.createReviewDialog(context, toolsContentResult);
        }
    };

    DialogType() {}

    /**
     * Every constant passes null here, and this constructor only delegates to the no-arg one.
     */
    DialogType(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Abstract, so each constant supplies its own body; most of them pass the counts through to
     * the factory.
     */
    @NonNull public abstract DialogFragment createDialog(@NonNull Context context, @NonNull ToolCounts toolsContentResult);
}
