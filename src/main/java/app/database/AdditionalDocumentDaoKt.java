/*
 * Reports whether a name is stored by checking that findByName returns a record.
 */
package app.database;

public final class AdditionalDocumentDaoKt {

    public static boolean existsByName(AdditionalDocumentDao dao, String name) {
        return dao.findByName(name) != null;
    }
}
