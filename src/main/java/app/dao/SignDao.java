/*
 * Declares the Room queries for the signs table, plus removeSign and replaceAll built on them.
 * removeSign deletes one row by id, logs the deleted-row count and returns the number of signs
 * left. replaceAll deletes one user's signs, then inserts the given list.
 */
package app.dao;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import com.dratavo.editor.gallery.ws.data.SignData;

@Dao
public abstract class SignDao {

    private static final String tag = "c";

    @Insert
    public abstract void insert(SignData curveDocument);

    @Insert
    public abstract void insertAll(List<SignData> users);

    @Query("SELECT COUNT(id) FROM signs")
    public abstract int count();

    @Query("SELECT * FROM signs WHERE userId = :userId ORDER BY id DESC")
    public abstract List<SignData> getByUserId(String userId);

    @Query("DELETE FROM signs WHERE id = :id")
    public abstract int deleteById(String id);

    @Transaction
    public int removeSign(String id) {
        int result = deleteById(id);
        Log.d(tag, "removeSignV2() called with: id = [" + id + "]" + " + result : " + result);
        // count is unfiltered, so this is the total number of signs in the table after the delete,
        // across all users.
        return count();
    }

    @Query("DELETE FROM signs WHERE userId = :userId")
    public abstract void deleteByUserId(String userId);

    @Transaction
    public void replaceAll(List<SignData> users, String userId) {
        deleteByUserId(userId);
        insertAll(users);
    }

}
