/*
 * Adds nothing and inherits all of EmailActivity's behavior unchanged.
 */
package com.dratavo.mydocs.activity;

public class EmailActivityPort
        extends
            EmailActivity {
}
