/*
 * Declares a callback that reports loading on and off and delivers an updated participant.
 */
package callback;

import com.dalreza.s2s.model.data.Participant;

public interface StateListener {
    void onLoadingChanged(boolean state);

    void onEntryUpdated(Participant updatedItem);
}
