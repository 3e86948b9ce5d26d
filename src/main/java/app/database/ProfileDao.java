package app.database;

import com.dalreza.s2s.model.data.FlowDetails;

/**
 * DAO to operate with FlowDetails data from the database
 */
public interface ProfileDao {

  /**
   * Returns the row id of the inserted record.
   */
  long insert(FlowDetails ad);

  FlowDetails get();
}
