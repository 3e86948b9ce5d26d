package com.dalreza.dalletro.model.exceptions;

import com.dalreza.dalletro.data.L2fCloudItemV2;

/**
 * Carries a cloud item through the error path of a stream, so the caller can put the item back in
 * the list; when built from a failure, the message is the failure's message.
 */
public class CloudItemContainer extends RuntimeException {

    private final L2fCloudItemV2 item;

    public CloudItemContainer(L2fCloudItemV2 item) {
        this.item = item;
    }

    public CloudItemContainer(Throwable cause, L2fCloudItemV2 item) {
        super(cause.getMessage(), cause);
        this.item = item;
    }

    public L2fCloudItemV2 getItem() {
        return item;
    }
}
