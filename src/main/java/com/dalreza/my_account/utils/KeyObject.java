/*
 * Abstract base holding a public key and display name pair for subclasses.
 */
package com.dalreza.my_account.utils;

public abstract class KeyObject {
    public String key;
    public String name;

    public KeyObject(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public KeyObject() {
    }
}
