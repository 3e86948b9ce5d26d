/*
 * Common abstract base for share document and folder entities, with no members.
 */
package com.dalreza.share.model.data.entities;

public abstract class ShareEntity {

}
