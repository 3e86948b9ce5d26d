/*
 * Sets a TrashBinFragment's event bus and presenter fields directly, as two separate static steps.
 */
package com.dalreza.trash_bin;

import events.EventBus;

public final class TrashBinInjector {
    public static void injectDependency(final TrashBinFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void injectPresenter(TrashBinFragment fragment, TrashBinPresenter2 presenter) {
        fragment.controller = presenter;
    }
}
