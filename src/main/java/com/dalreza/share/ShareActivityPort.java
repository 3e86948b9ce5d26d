/*
 * Adds nothing to ShareActivity, so it behaves exactly like it.
 */
package com.dalreza.share;

public class ShareActivityPort extends ShareActivity {
}
