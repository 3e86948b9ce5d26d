/*
 * Subclass of S2SActivity that adds nothing and inherits all its behaviour.
 */
package com.dalreza.s2s.activity.creation;

public class S2SActivityPort extends S2SActivity {
}
