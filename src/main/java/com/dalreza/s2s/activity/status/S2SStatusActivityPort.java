/*
 * Adds nothing to S2SStatusActivity; it behaves identically under another class name.
 */
package com.dalreza.s2s.activity.status;

public class S2SStatusActivityPort extends S2SStatusActivity {
}
