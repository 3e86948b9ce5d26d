/*
 * Gson target whose users list is parsed straight into ShareRecipient entities.
 */
package com.dalreza.share.model.response;

import com.google.gson.annotations.Expose;
import com.dalreza.share.model.data.entities.ShareRecipient;

import java.util.List;

public class ShareDocumentRecipientsResponse {

    @Expose
    public List<ShareRecipient> users;

}
