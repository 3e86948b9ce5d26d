/*
 * Declares inserting one or many State rows and reading every stored State back.
 */
package com.dalreza.my_account.model.database.dao;

import com.dalreza.my_account.model.data.State;

import java.util.List;

public interface StateDao {

    void insert(State state);

    void insert(List<State> states);

    List<State> getStates();
}
