/*
 * Declares an empty public class that holds no state and defines no behavior.
 */
package com.ixvizo.auth_flow.attachments;

public class S2SAttachedDocument_$$ExternalSynthetic0 {
}
