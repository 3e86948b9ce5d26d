/*
 * Function object that takes a Feed array, passes it to collectItems on the view model held as its
 * receiver, and returns Unit. The view model hands it out as its refresh-finish callback.
 */
package com.ixvizo.notifications;

import com.dalreza.data.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RefreshFinishCallback extends FunctionReferenceImpl implements Function1 {
    RefreshFinishCallback(Object obj) {
        super(1, obj, NotificationsViewModelNewDesign.class, "collectItems", "collectItems([Lcom/dalreza/data/entity/Feed;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is anything other than a Feed array.
        collectItems((Feed[]) obj);
        return Unit.INSTANCE;
    }

    public final void collectItems(Feed[] p0) {
        ((NotificationsViewModelNewDesign) this.receiver).collectItems(p0);
    }
}
