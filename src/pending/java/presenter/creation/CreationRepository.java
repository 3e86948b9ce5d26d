/*
 * Data source for the creation screen: an online check, creation fetch, create and state-load
 * streams, and cache clearing.
 */
package presenter.creation;

import fo.l_2;
import l2f.model.DocumentReference;

public interface CreationRepository {

    boolean isOnline();
    l_2<Boolean> fetchCreation(boolean showLoading);
    l_2<Boolean> createCreation(DocumentReference creation, boolean tryOther);
    void clearCache();
    l_2<Boolean> loadCreationState();
}
