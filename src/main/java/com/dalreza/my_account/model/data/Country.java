/*
 * Serializable key and name pair built on KeyObject. Neither constructor sets id.
 */
package com.dalreza.my_account.model.data;

import com.dalreza.my_account.utils.KeyObject;

import java.io.Serializable;

public class Country extends KeyObject implements Serializable {

    public long id;

    public Country(String key, String name) {
        super(key, name);
    }

    public Country () {}
}
