/*
 * Contract for storing, reading and clearing the AccountSettings session.
 */
package app.db.dao;

import app.account.model.AccountSettings;

public interface SessionDao {

    void insert(AccountSettings accountSettings);

    AccountSettings getSession();

    void clear();
}
