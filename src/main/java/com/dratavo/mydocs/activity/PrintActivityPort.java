/*
 * Inherits all of PrintActivity's behaviour and adds nothing of its own.
 */
package com.dratavo.mydocs.activity;

public class PrintActivityPort extends PrintActivity {
}
