/*
 * Copies the values of a SparseArray into a list in index order, which is ascending key order; the
 * keys are not kept.
 */
package sparsearrays;

import android.util.SparseArray;

import hp.i_2;

import java.util.ArrayList;
import java.util.List;

import rp.j_2;

public final class SparseArrayKt {
    public static final <T> List<T> toList(SparseArray<T> receiver) {
        j_2.f(receiver, "<this>");

        ArrayList<T> arrayList = new ArrayList<>();
        int n = receiver.size();
        for (int i = 0; i < n; i++) {
            int t = receiver.keyAt(i);
            T item = receiver.valueAt(i);
            arrayList.add(item);
        }
        return i_2.g0(arrayList);
    }
}
