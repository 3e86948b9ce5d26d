/*
 * An empty class with no state; only its type carries meaning to receivers.
 */
package com.dalreza.events;

public class HideProgressEvent {
}
