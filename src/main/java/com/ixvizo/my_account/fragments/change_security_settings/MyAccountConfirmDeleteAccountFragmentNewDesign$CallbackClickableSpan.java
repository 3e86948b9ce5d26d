/*
 * Wraps a Kotlin no-argument callback in a ClickableSpan, so tapping the spanned text runs that
 * callback; the fragment attaches one span per matched link phrase.
 */
package com.ixvizo.my_account.fragments.change_security_settings;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class MyAccountConfirmDeleteAccountFragmentNewDesign$CallbackClickableSpan extends ClickableSpan {
        final Function0<Unit> action;

        MyAccountConfirmDeleteAccountFragmentNewDesign$CallbackClickableSpan(Function0<Unit> action) {
            this.action = action;
        }

        @Override
        public void onClick(View widget) {
            this.action.invoke();
        }
    }
