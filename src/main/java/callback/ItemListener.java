/*
 * Declares a callback for a clicked participant, with a nested callback for an action on a
 * participant.
 */
package callback;

import com.dalreza.s2s.model.data.Participant;

public interface ItemListener {
    interface ItemCallback {
        void onEntryAction(Participant item);
    }

    void onEntryClicked(Participant item);

}
