/*
 * Single-method callback, usable as a lambda, that unshares one entity.
 */
package com.dalreza.share.ui.listener;

import com.dalreza.share.model.data.entities.ShareEntity;

@FunctionalInterface
public interface UnshareClickEntityListener {
    void unshare(ShareEntity entity);
}
