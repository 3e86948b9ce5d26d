/*
 * Declares the Room queries for the gallery_images table and two operations built from them.
 * removeImage deletes one row by id, logs how many rows went and returns how many rows remain.
 * replaceAll swaps one user's rows for a new list. Both call only the abstract queries, so they
 * run inside whatever transaction the implementing class opens around them.
 */
package app.dao;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import com.dratavo.editor.gallery.ws.data.GalleryData;

@Dao
public abstract class ImageDao {

    private static final String tag = "a";

    @Insert
    public abstract void insert(GalleryData image);

    @Insert
    public abstract void insertAll(List<GalleryData> images);

    @Query("SELECT * FROM gallery_images WHERE userId = :userId ORDER BY id DESC")
    public abstract List<GalleryData> getByUserId(String userId);

    @Query("SELECT COUNT(id) FROM gallery_images")
    public abstract int count();

    @Query("DELETE FROM gallery_images WHERE id = :id")
    public abstract int deleteById(String id);

    @Transaction
    public int removeImage(String id) {
        int result = deleteById(id);
        Log.d(tag, "removeImageV2() called with: id = [" + id + "]" + " + result : " + result);
        // count has no userId filter, so the returned value covers every user's images, not just
        // the owner of the deleted row.
        return count();
    }

    @Query("DELETE FROM gallery_images WHERE userId = :userId")
    public abstract void deleteByUserId(String userId);

    @Transaction
    public void replaceAll(List<GalleryData> images, String userId) {
        deleteByUserId(userId);
        insertAll(images);
    }

}
