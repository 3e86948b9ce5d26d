/*
 * Declares a single-method callback that receives an additional document paired with an integer.
 */
package callback;

import android.util.Pair;

import com.dalreza.s2s.model.data.AdditionalDocument;

public interface PairListener {
    void onResult(Pair<AdditionalDocument, Integer> result);
}
