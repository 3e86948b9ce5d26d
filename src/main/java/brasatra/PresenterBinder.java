/*
 * Assigns the presenter to the fragment's package-private field, before onCreateView attaches it.
 */
package brasatra;

public final class PresenterBinder {

    public static void bindPresenter(final BrasaTraFragment view,
                                     final SignaturePresenter presenter) {
        view.presenter = presenter;
    }
}
