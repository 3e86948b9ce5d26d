/*
 * Inherits MyDocsActivity unchanged, adding no members or behaviour.
 */
package com.dratavo.mydocs.activity;

public class MyDocsActivityPort extends MyDocsActivity {

}
