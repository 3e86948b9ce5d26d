/*
 * Presenter contract for the creation screen: saving and restoring state, start and resume hooks,
 * and the user actions. restoreState takes the saved bundle and the DocumentReference to use when
 * there is no saved state.
 */
package presenter.creation;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import l2f.model.DocumentReference;

public interface CreationPresenter extends PresenterLifecycle {

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState, DocumentReference url);

    void onStart();

    void onResume();

    void onNextClicked();

    void onRetryClicked();

    void onSkipClicked();

    void onDoneClicked();

    void onSelectionChanged();

    void onLoadRequested();

    void onCheckRequested();
}
