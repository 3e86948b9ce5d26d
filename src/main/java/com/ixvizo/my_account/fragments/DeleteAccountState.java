/*
 * Maps an account's subscription and team data to one of eight deletion states and builds the
 * dialog that blocks deletion for each state. The nested resolver's resolve method runs its checks
 * in a fixed priority order and returns a constant. The caller then asks that constant for its
 * dialog. Every state except CAN_BE_DELETED loads its title, message, button text and optional
 * icon from resources through the shared buildMessage helper. CAN_BE_DELETED returns null, so
 * callers must test for it before they use the dialog.
 */
package com.ixvizo.my_account.fragments;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.bottommenu.DialogConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dalreza.my_account.model.response.CorporateResponse;

public enum DeleteAccountState {
    GPLAY_SUBSCRIPTION {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            // The icon is attached only when the new design is active, and null leaves the dialog
            // without one. This state alone sets its own button label and request id 21. The other
            // blocking states pass null for the button and use 999.
            return StateResolver.build(resolver,
                    R.string.delete_account_active_subscription_detected,
                    R.string.delete_account_gplay_subscription_detected_message,
                    R.string.delete_account_manage_subscription_button, 21,
                    AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ?
                            R.drawable.new_design_subscription_detected
                            : null);
        }
    },
    WEB_SUBSCRIPTION {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_active_subscription_detected,
                    R.string.delete_account_web_subscription_detected_message, null, 999,
                    AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ?
                            R.drawable.new_design_subscription_detected
                            : null);
        }
    },
    FAX {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_fax_detected,
                    R.string.delete_account_fax_detected_message, null, 999, null);
        }
    },
    WEB_SUBSCRIPTION_AND_FAX {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_fax_and_subscription_detected,
                    R.string.delete_account_web_subscription_and_fax_detected_message, null, 999,
                    null);
        }
    },
    TEAMMATES {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_teammates_detected,
                    R.string.delete_account_teammates_detected_message, null, 999, null);
        }
    },
    TEAMMATES_AND_EXTRA_SEATS {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_teammates_and_extraseats_detected,
                    R.string.delete_account_teammates_and_extraseats_detected_message, null, 999,
                    null);
        }
    },
    EXTRA_SEATS {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            return resolver.buildMessage(R.string.delete_account_extraseats_detected,
                    R.string.delete_account_extraseats_detected_message, null, 999, null);
        }
    },
    CAN_BE_DELETED {
        @Override
        public DialogConfig.DialogBuilder.DialogContent getDialog() {
            // Nothing blocks deletion in this state, so there is no dialog. Callers must check for
            // this constant instead of showing the null content.
            return null;
        }
    };

    /**
     * Every constant and every caller that resolves a state shares this instance, which works
     * because the resolver holds no fields.
     */
    public static final StateResolver resolver = new StateResolver(null);

    public abstract DialogConfig.DialogBuilder.DialogContent getDialog();

    public static final class StateResolver {


        private StateResolver() {
        }

        public StateResolver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A static entry point that passes its arguments unchanged to buildMessage on the given
         * resolver.
         */
        public static final DialogConfig.DialogBuilder.DialogContent build(StateResolver resolver, @StringRes int title, @StringRes int message, @StringRes Integer buttonText, int reqId, @DrawableRes Integer iconRes) {
            return resolver.buildMessage(title, message, buttonText, reqId, iconRes);
        }

        /**
         * Strings are read from the application context on every call rather than cached. The null
         * checks after each lookup throw instead of letting a null reach the dialog content.
         */
        private DialogConfig.DialogBuilder.DialogContent buildMessage(@StringRes int title, @StringRes int message, @StringRes Integer buttonText, int reqId, @DrawableRes Integer iconRes) {
            
            Context context = DrataVoApplication.getAppContext();
            String title1 = context.getString(title);
            Intrinsics.checkNotNullExpressionValue(title1, "context.getString(title)");
            String message1 = context.getString(message);
            Intrinsics.checkNotNullExpressionValue(message1, "context.getString(message)");
            // A null button resource falls back to R.string.ok_thanks, which every state except
            // the store-billed subscription ends up using.
            String buttonText1 = context.getString(buttonText == null ? R.string.ok_thanks: buttonText );
            Intrinsics.checkNotNullExpressionValue(buttonText1, "if (buttonText == null) \u2026tonText\n                )");
            return new DialogConfig.DialogBuilder.DialogContent(title1, message1, buttonText1, iconRes, null, null, reqId);
        }

        /**
         * A paid subscription that has been canceled counts as inactive, so it does not block
         * deletion on its own. For example, isPaid true and canceled true gives false.
         */
        private boolean isPaidActive(CorporateResponse subscription) {
            return subscription.subscription.isPaid && !subscription.subscription.canceled;
        }

        public DeleteAccountState resolve(CorporateResponse subscription) {
            Intrinsics.checkNotNullParameter(subscription, "subscription");
            // This check runs first, so an active store-billed subscription outranks every other
            // condition, including fax and teammates.
            if (this.isPaidActive(subscription) && subscription.subscription.isGooglePlay) {
                return DeleteAccountState.GPLAY_SUBSCRIPTION;
            }
            boolean inboundFaxActive = subscription.subscription.isInboundFaxActive();
            // The remaining order is: fax without an active paid plan gives FAX, and fax with one
            // gives WEB_SUBSCRIPTION_AND_FAX. Next come teammates with extra seats, then teammates
            // alone, then extra seats alone. An active paid plan with none of these gives
            // WEB_SUBSCRIPTION, and anything else gives CAN_BE_DELETED. For example, an active
            // paid plan that is not store-billed, with no fax, invitedUsers 2 and additionalUsers
            // 0, gives TEAMMATES, because team states outrank the web subscription.
            return !this.isPaidActive(subscription) && inboundFaxActive ?
                    DeleteAccountState.FAX
                    : this.isPaidActive(subscription) && inboundFaxActive ?
                    DeleteAccountState.WEB_SUBSCRIPTION_AND_FAX : subscription.corporate.invitedUsers.intValue() > 0 && subscription.corporate.additionalUsers.intValue() > 0 ?
                    DeleteAccountState.TEAMMATES_AND_EXTRA_SEATS : subscription.corporate.invitedUsers.intValue() > 0 ?
                    DeleteAccountState.TEAMMATES : subscription.corporate.additionalUsers.intValue() > 0 ?
                    DeleteAccountState.EXTRA_SEATS : this.isPaidActive(subscription) ?
                    DeleteAccountState.WEB_SUBSCRIPTION : DeleteAccountState.CAN_BE_DELETED;
        }
    }
}
