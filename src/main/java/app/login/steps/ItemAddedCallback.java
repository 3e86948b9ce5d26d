/*
 * Kotlin function object of arity one that forwards each AddNewItem it receives to the login
 * activity's onAddNewItemSelected, so Java code can pass an activity callback where a Function1 is
 * expected.
 */
package app.login.steps;

import com.ixvizo.add_new.AddNewItem;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemAddedCallback extends Lambda<Unit> implements Function1<AddNewItem, Unit> {
    final LoginActivityNewDesign activity;

    ItemAddedCallback(LoginActivityNewDesign loginActivityNewDesign) {
        super(1);
        this.activity = loginActivityNewDesign;
    }

    public final void onItemAdded(AddNewItem newItem) {
        this.activity.onAddNewItemSelected(newItem);
    }

    @Override
    public Unit invoke(AddNewItem addNewItem) {
        onItemAdded(addNewItem);
        return Unit.INSTANCE;
    }
}
