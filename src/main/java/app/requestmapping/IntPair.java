/*
 * Android Pair of two Integers with int getters; a null state makes getSecond throw
 * NullPointerException on unboxing.
 */
package app.requestmapping;

import android.util.Pair;

public class IntPair extends Pair<Integer, Integer> {

    public IntPair(int projectId, Integer state) {
        super(projectId, state);
    }

    public int getFirst() {
        return first.intValue();
    }

    public int getSecond() {
        return second.intValue();
    }
}
