/*
 * Drives a contacts view: loads recipients from the address book model and runs searches fed by an
 * emitter that carries the query and permission flag. setSearchQuery has no effect until search
 * has run, because search creates that emitter. reset drops the query, replaces the disposables
 * container and reloads. saveState and restoreState keep the permission flag across recreation.
 */
package contacts;

import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import fo.l_2;
import fo.m_2;
import fo.o_2;

import io.a_2;
import io.b_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.AddressBookModel;

public abstract class BaseContactsPresenter extends BaseMvpPresenter<ContactsView> {

    private static final String KEY_IS_PERMISSION_GRANTED = "IS_PERMISSION_GRANTED";

    protected AddressBookModel repository;

    /**
     * Null until search first runs; setSearchQuery called before then only stores the query.
     */
    private m_2<Object> pendingEmitter;

    private String searchQuery;
    private boolean permissionGranted;

    protected abstract l_2<List<AddressBookRecipient>> createRecipientsSource();

    public BaseContactsPresenter() {
        repository = DrataVoApplication.appComponent.addressBookModel();
    }

    public void restoreState(Bundle savedState) {
        // A null bundle, as on first creation, leaves the flag false.
        permissionGranted = savedState != null &&
            savedState.getBoolean(KEY_IS_PERMISSION_GRANTED, false);
    }

    public final void reset() {
        searchQuery = null;

        // The old container is disposed and replaced before loading again.
        disposables.dispose();
        disposables = new a_2();

        loadRecipients();
    }

    public final void loadRecipients() {
        b_2 disposable = createRecipientsSource().m0(this::onRecipientsLoaded, this::handleError);
        disposables.b(disposable);
    }

    public final void search(boolean isPermissionGranted) {
        // Query and permission flag are pushed through the emitter and debounced before each search.
        b_2 disposable = l_2
            .l(this::setEmitter)
            .q().m(300, TimeUnit.MILLISECONDS)
            .H(this::buildSearchRequest)
            .m0(this::onSearchResults, this::handleError);
        disposables.b(disposable);

        // Stored so that later setSearchQuery calls send the same flag.
        permissionGranted = isPermissionGranted;

        // A null query is sent as an empty string, which buildSearchRequest turns into a full
        // recipient load.
        pendingEmitter.f(new android.util.Pair<>(searchQuery != null ? searchQuery : "", isPermissionGranted));
    }

    public void saveState(Bundle savedState) {
        savedState.putBoolean(KEY_IS_PERMISSION_GRANTED, permissionGranted);
    }

    private void onRecipientsLoaded(List<AddressBookRecipient> recipients) {
        getView().showRecipients(recipients, false);
    }

    private void setEmitter(m_2<Object> emitter) {
        pendingEmitter = emitter;
    }

    private o_2<List<AddressBookRecipient>> buildSearchRequest(Object query) {
        // Items are always the Pair built by search or setSearchQuery.
        android.util.Pair<String, Boolean> pair = (android.util.Pair<String, Boolean>) query;

        if (TextUtils.isEmpty(pair.first)) {
            return repository.getRecipients(pair.second);
        } else {
            return repository.searchRecipients(pair.first, pair.second);
        }
    }

    private void onSearchResults(List<AddressBookRecipient> recipients) {
        getView().showRecipients(recipients, true);
    }

    public final void setSearchQuery(String query) {
        searchQuery = query;

        if (pendingEmitter == null) {
            return;
        }

        // Here a null query is not replaced. TextUtils.isEmpty treats null as empty, so it still
        // loads all recipients: for example, a null query with the flag true calls
        // getRecipients(true).
        pendingEmitter.f(new android.util.Pair<>(query, permissionGranted));
    }
}
