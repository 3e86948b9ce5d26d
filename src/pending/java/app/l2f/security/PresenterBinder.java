package app.l2f.security;

public final class PresenterBinder {
    // Injects the presenter into the fragment.
    public static void setPresenter(SecurityRecipientFragment view, SecurityPresenterContract presenter) {
        // This writes the protected field directly, so the binder must stay in the same package.
        view.presenter = presenter;
    }
}
