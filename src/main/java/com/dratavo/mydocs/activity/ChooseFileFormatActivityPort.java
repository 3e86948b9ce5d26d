/*
 * Adds nothing and inherits all of ChooseFileFormatActivity's behavior unchanged.
 */
package com.dratavo.mydocs.activity;

public class ChooseFileFormatActivityPort
        extends
            ChooseFileFormatActivity {
}
