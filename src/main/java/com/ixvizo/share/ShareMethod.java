/*
 * Selects which fragment and toolbar title ShareActivityNewDesign shows.
 */
package com.ixvizo.share;

public enum ShareMethod {
    ShareViaEmail,
    ShareViaLink
}
