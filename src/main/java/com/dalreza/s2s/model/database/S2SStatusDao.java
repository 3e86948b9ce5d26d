/*
 * Declares S2SStatus storage operations: single and batch insert and update, delete, reading one
 * status, and clearing the table.
 */
package com.dalreza.s2s.model.database;

import com.dalreza.s2s.model.data.S2SStatus;

import java.util.List;

public interface S2SStatusDao {
    long insert(S2SStatus status);

    void insert(List<S2SStatus> statuses);

    void update(S2SStatus status);

    void update(List<S2SStatus> statuses);

    void delete(S2SStatus status);

    S2SStatus getStatus();

    public void clearTable();
}
