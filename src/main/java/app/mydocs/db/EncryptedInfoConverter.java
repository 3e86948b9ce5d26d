package app.mydocs.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.dratavo.mydocs.data.ProjectsStructure;

/**
 * Room type converter that stores a folder's encrypted-folder state as JSON text in
 * myDocsProjectsMetaData.encryptedInfo.
 */
public class EncryptedInfoConverter {

    @TypeConverter
    public String encryptedInfoToString(ProjectsStructure.EncryptedInfo encryptedInfo) {
        return new Gson().toJson(encryptedInfo);
    }

    @TypeConverter
    public ProjectsStructure.EncryptedInfo stringToEncryptedInfo(String encryptedInfo) {
        return new Gson().fromJson(encryptedInfo, ProjectsStructure.EncryptedInfo.class);
    }
}
