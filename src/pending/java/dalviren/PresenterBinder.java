/*
 * Lets code outside the fragment assign the fragment's package-visible presenter field.
 */
package dalviren;

public final class PresenterBinder {
    public static void bindPresenter(NotificationStorageFragment fragment, NotificationStoragePresenter presenter){
        fragment.presenter = presenter;
    }
}
