/*
 * In-app record of one signing session: its participants, attachments, settings and signed or
 * draft state.
 */
package com.dalreza.s2s.model.data;

import java.util.List;

public class SignatureSession {

    /**
     * Seeded with the identity hash of each new instance, since hashCode is not overridden here.
     */
    public long localId = hashCode();
    public boolean isSigned;
    public boolean isDraft;
    public String title;
    public List<Participant> participants;
    public List<AdditionalDocument> attachments;
    public SigningSettings settings;

}
