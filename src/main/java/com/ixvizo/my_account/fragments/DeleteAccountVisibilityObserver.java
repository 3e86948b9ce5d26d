package com.ixvizo.my_account.fragments;

import android.view.View;

import com.dratavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteAccountVisibilityObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final View view;

    DeleteAccountVisibilityObserver(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Unit invoke(Boolean enabled) {
        // Only an explicit true shows the section; false or null hide it entirely (GONE), so it
        // takes up no layout space.
        this.view.findViewById(R.id.delete_account_section).setVisibility(Intrinsics.areEqual(enabled, true) ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
