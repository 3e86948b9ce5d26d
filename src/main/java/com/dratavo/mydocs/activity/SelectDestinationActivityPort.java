/*
 * Runs SelectDestinationActivity unchanged under a separate activity class.
 */
package com.dratavo.mydocs.activity;

public class SelectDestinationActivityPort extends SelectDestinationActivity {

}
