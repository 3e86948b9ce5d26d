/*
 * Wraps an integer id and an integer type in an Android Pair; getType unboxes the second value, so
 * a null type fails there.
 */
package com.dalreza.dalletro.data.maper;

import android.util.Pair;

public class CloudsHelperData extends Pair<Integer, Integer> {

    public CloudsHelperData(int id, Integer type) {
        super(id, type);
    }

    public int getId() {
        return first;
    }

    public int getType() {
        return second;
    }
}
