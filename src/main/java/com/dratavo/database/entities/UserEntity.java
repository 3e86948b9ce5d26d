/*
 * Holds a user id in a public, reassignable field that also has a getter.
 */
package com.dratavo.database.entities;

public class UserEntity {

    public String id;

    public UserEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
