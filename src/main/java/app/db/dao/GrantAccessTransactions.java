/*
 * Replaces all grant-access rows by first clearing the table and then inserting the given list
 * through the same DAO, in that order.
 */
package app.db.dao;

import app.account.model.ParcelableNamedPair;

import java.util.List;

public class GrantAccessTransactions {

    public static void replaceInTransaction(GrantAccessDao grantAccessDao, List<ParcelableNamedPair> grantAccessList) {
        grantAccessDao.clearGrantAccesses();
        grantAccessDao.insertGrantAccesses(grantAccessList);
    }
}
