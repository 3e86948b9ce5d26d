/*
 * Assigns the presenter directly to the activity's presenter field.
 */
package presenter.creation;

import com.dalreza.dalletro.L2fActivity;

public final class PresenterBinder {
    public static void bindPresenter(L2fActivity activity, CreationPresenter presenter) {
        activity.presenter = presenter;
    }
}
