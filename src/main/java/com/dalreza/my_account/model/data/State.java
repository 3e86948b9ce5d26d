/*
 * KeyObject holding its country's key and an optional Country reference. Neither constructor fills
 * country or id.
 */
package com.dalreza.my_account.model.data;

import com.dalreza.my_account.utils.KeyObject;

import java.io.Serializable;

public class State extends KeyObject implements Serializable {

    public long id;

    public String countryKey;

    public Country country;

    public State() {
    }

    /**
     * The arguments come in name-then-key order, the reverse of Country's constructor.
     */
    public State(String name, String key, String countryKey) {
        this.name = name;
        this.key = key;
        this.countryKey = countryKey;
    }
}
