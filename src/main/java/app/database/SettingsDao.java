package app.database;

import com.dalreza.s2s.model.data.SignatureSession;

/**
 * DAO to operate with S2S Settings data from the database
 */
public interface SettingsDao {
  /**
   * Insert aborts if a row with the same id already exists.
   */
  void insert(SignatureSession settings);

  void update(SignatureSession signatureSession);

  /**
   * Returns the first row, or null if the table is empty.
   */
  SignatureSession getSettings();
}
