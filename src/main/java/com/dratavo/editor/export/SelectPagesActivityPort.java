/*
 * Declares a subclass adding nothing to SelectPagesActivity's behaviour.
 */
package com.dratavo.editor.export;

public class SelectPagesActivityPort extends SelectPagesActivity {
}
