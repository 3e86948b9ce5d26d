/*
 * Runs TrackDocumentActivity unchanged under a separate activity class.
 */
package com.dratavo.mydocs.activity;

public class TrackDocumentActivityPort extends TrackDocumentActivity {

}
