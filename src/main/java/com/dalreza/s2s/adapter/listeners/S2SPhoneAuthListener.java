/*
 * Callbacks for a phone-check toggle and for saving a recipient's phone authentication.
 */
package com.dalreza.s2s.adapter.listeners;

import com.dalreza.s2s.model.data.S2SRecipient;

public interface S2SPhoneAuthListener {
    void onPhoneCheck(boolean checked);

    void savePhoneAuth(S2SRecipient recipient);
}
